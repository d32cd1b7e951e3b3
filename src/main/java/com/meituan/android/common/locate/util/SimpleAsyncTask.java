package com.meituan.android.common.locate.util;

public abstract class SimpleAsyncTask<T> {


    private volatile boolean isInterrupt = false;

    private Throwable throwable;

    /**
     * do background work, may throw exception.
     * catch exception and call setTaskFailedState(),including InterruptedException
     *
     * @return T
     */
    protected abstract T doInBackground(Void... voids);

    /**
     * called on FakeMainThread when a failure was set by setTaskFailedState().
     */
    protected abstract void onPostException(Throwable t);

    /**
     * called on FakeMainThread with the result of doInBackground() when no failure was set.
     *
     * @param t
     */
    protected abstract void onPostExecute(T t);

    private Runnable generateRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The failure flag is read only after doInBackground returns, so
                // setTaskFailedState must be called inside it for the failure to be reported.
                // One callback is posted per run, none once interruptAsyncTask has been called.
                throwable = null;
                final T t = doInBackground();
                if (isInterrupt) {
                    return;
                }
                final Throwable failure = throwable;
                if (null != failure) {
                    FakeMainThread.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            onPostException(failure);
                        }
                    });
                } else {
                    FakeMainThread.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(t);
                        }
                    });
                }
            }
        };
    }

    /**
     * execute in LocateThreadPool async.
     */
    public final void execute() {
        // Each call builds a new Runnable, so calling execute twice runs doInBackground twice.
        LocateThreadPool.getInstance().submit(generateRunnable());
    }




    public final void executeUrgently() {
        // Same flow as execute, but submitted through the pool's priority path.
        LocateThreadPool.getInstance().submitByPriority(generateRunnable(), true);
    }



    public void interruptAsyncTask() {
        isInterrupt = true;
    }



    /**
     * set failed state when doInBackground meets an exception.
     */
    public void setTaskFailedState(Throwable t) {
        this.throwable = t;
    }

}
