/*
 * Lets several Printer objects share one Looper's message logging, since a Looper holds just one
 * logging printer. For each Looper, the first added printer installs a PrinterDispatcher as its
 * logging printer and stores it in printersByLooper; later printers join that dispatcher, which
 * passes every log line to each of them. Removing the last printer clears the Looper's logging and
 * drops the map entry. addPrinter and removePrinter target the main Looper.
 */
package com.meituan.metrics.looper_logging;

import android.os.Looper;
import android.util.Printer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 注册对象'Looper'的分Logging派遣员
 */
public class LooperPrinterRegistry {

    private static volatile LooperPrinterRegistry instance;

    /**
     * One dispatcher per Looper; an entry exists exactly while that Looper's logging points at its
     * dispatcher.
     */
    private Map<Looper, PrinterDispatcher> printersByLooper = new HashMap<>();

    private LooperPrinterRegistry() {
    }

    public static LooperPrinterRegistry getInstance() {
        if (instance == null) {
            synchronized (LooperPrinterRegistry.class) {
                if (instance == null) {
                    instance = new LooperPrinterRegistry();
                }
            }
        }
        return instance;
    }

    public void removePrinter(Printer printer) {
        removePrinterFromLooper(Looper.getMainLooper(), printer);
    }

    public void removePrinterFromLooper(Looper looper, Printer printer) {
        if (looper == null || printer == null) {
            return;
        }
        PrinterDispatcher mPrinterDispatcher = printersByLooper.get(looper);
        if (mPrinterDispatcher == null) {
            return;
        }

        mPrinterDispatcher.removePrinter(printer);
        if (mPrinterDispatcher.getPrinterCount() <= 0) {
            // Once the set is empty the dispatcher is detached, so the Looper stops building log
            // lines for nobody.
            looper.setMessageLogging(null);
            printersByLooper.remove(looper);
        }
    }

    public void addPrinter(Printer printer) {
        addPrinterToLooper(Looper.getMainLooper(), printer);
    }

    public void addPrinterToLooper(Looper looper, Printer printer) {

        if (looper == null || printer == null) {
            return;
        }

        PrinterDispatcher printerDispatcher = printersByLooper.get(looper);
        if (printerDispatcher == null) {
            printerDispatcher = new PrinterDispatcher();
            // setMessageLogging replaces whatever printer the Looper had, so a printer set
            // directly on it elsewhere stops receiving lines.
            looper.setMessageLogging(printerDispatcher);
            printersByLooper.put(looper, printerDispatcher);
        }

        printerDispatcher.addPrinter(printer);
    }

    private static class PrinterDispatcher implements Printer {
        /**
         * A set ignores adding the same printer twice, and copy-on-write iteration lets println
         * run while printers are added or removed.
         */
        private Set<Printer> printers = new CopyOnWriteArraySet<>();

        PrinterDispatcher() {
        }

        void addPrinter(Printer printer) {
            printers.add(printer);
        }

        void removePrinter(Printer printer) {
            printers.remove(printer);
        }

        @Override
        public void println(String x) {
            for (Printer printer : printers) {
                if (printer != null) {
                    printer.println(x);
                }
            }
        }

        int getPrinterCount() {
            return printers.size();
        }
    }
}
