package mt.protect;

@MTProtectSkip
public class MtProtectException extends Exception {

	MtProtectException(String detailMessage) {
		super(detailMessage);
    }

	public static MtProtectException buildException(String detailMessage) {
        MtProtectException exception = new MtProtectException(detailMessage);

		return exception;
	}
	
	/**
	 * Passes retMsg to the handler's static notify(int, Thread, Throwable) with level 1 and the
	 * current thread. Any failure, including the class not being found, is only logged.
	 */
	public static void storeExceptionByMtCrash(String retMsg) {
		Class pClazz = null;
		
		try {
			ClassLoader loader = MtProtectException.class.getClassLoader();
			pClazz = FRefInvoke.getClass(loader, "com.meituan.snare.ExceptionHandlerManager");
					
			MtProtectException exception = MtProtectException.buildException(retMsg);
			Class[] pTypes = new Class[] { int.class, Thread.class, Throwable.class };
			Object[] args = new Object[] { 1, Thread.currentThread(), exception };
			FRefInvoke.invokeMethod(pClazz, "notify", null,  pTypes , args);
		} catch (Throwable exception) {
			exception.printStackTrace();
		}
	}

}
