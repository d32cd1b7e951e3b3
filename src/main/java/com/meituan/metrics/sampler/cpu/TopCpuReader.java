/*
 * Reads process CPU usage by running "top -n 1 -p <pid>" and taking the ninth whitespace-separated
 * column of the first output line that contains the pid. That value is divided by the core count
 * measured once at construction. It returns -1 when no line matches or the matched line has fewer
 * than 12 columns. Each call starts a new process and destroys it afterwards.
 */
package com.meituan.metrics.sampler.cpu;

import com.sankuai.common.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStreamReader;

/**
 * 通过Top 命令来读取CPU usage
 */
class TopCpuReader implements CpuUsageReader {
    private int cpuCount = 1;
    public TopCpuReader() {
        cpuCount = countCpuCores();
    }

    /**
     * 获取当前手机有多少个CPU核
     * <p/>
     * 统计/sys/devices/system/cpu/下名称为cpu后仅跟数字的文件数，没有时按1计
     */
    private int countCpuCores() {
        File cpuDir = new File("/sys/devices/system/cpu/");
        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                final String name = file.getName();
                if (name.startsWith("cpu")) {
                    // The scan starts after the "cpu" prefix. It accepts "cpu0" and "cpu12", and
                    // also a bare "cpu", but rejects names such as "cpufreq" and "cpuidle".
                    for (int i = 3; i < name.length(); i++) {
                        if (name.charAt(i) < '0' || name.charAt(i) > '9') {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        };

        File[] list = cpuDir.listFiles(filter);
        final int count = list.length;
        // Zero matches count as one core, so the divisor in readCpuUsage is never zero.
        return count == 0 ? 1 : count;
    }

    @Override
    public double readCpuUsage() throws Throwable {
        Process process = null;
        BufferedReader br = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1 -p " + android.os.Process.myPid());
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            while ((line = br.readLine()) != null) {
                // The first line containing the pid's digits anywhere is taken as the process row,
                // and the loop stops there.
                if (line.contains("" + android.os.Process.myPid())) {
                    break;
                }
            }

            // If the output ended with no match, line is null here and the result is -1.
            if (line != null) {
                line = line.trim();
                final String[] values = line.split("\\s+");

                if (values.length >= 12) {
                    double cpuPcrUsage = Double.parseDouble(values[8]);
                    // The total is spread across cores. For example, top showing 50 on a 4-core
                    // device gives 50/4 = 12.5.
                    return cpuPcrUsage / cpuCount;
                }
            }

            return -1;

        } finally {
            IOUtils.closeQuietly(br);
            // The error stream is closed and the process destroyed on every path, including early
            // returns and parse exceptions.
            if (process != null) {
                IOUtils.closeQuietly(process.getErrorStream());
                process.destroy();
            }
        }
    }
}
