/*
 * Stores logs whose status is 2 in a local file for each day instead of passing them down the
 * processor chain; every other log goes to the next processor created in the constructor. Each
 * record is made in a fixed order. The log body is encrypted through DESUtils with a key that is
 * decrypted once from a public key and an encrypted key, all kept in static fields. The log is
 * then formatted, deflate-compressed, Base64-encoded and appended with writeUTF. Bodies of 49000
 * bytes or more are written as a "split:N" header followed by N+1 block records. Once past the
 * free-space check, each write attempt ends with a size check, and a file over 8 MiB is rewritten
 * without its earliest records.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.DESUtils;
import com.meituan.android.common.kitefly.utils.FileCountLimitedDiscCache;
import com.meituan.android.common.kitefly.utils.Logw;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * 对每一条日志进行加密和压缩后存储到文件中
 *
 * 1、文件按天来命名
 *
 * 2、单个文件超过8M时裁剪最早的记录
 *
 * 3、超过一定大小的日志分块压缩写入
 *
 */

class LogPickupProcessorNew extends LogProcessor {

    /**
     * Shared by every instance and created only by the first init call that finds it null, over
     * the kitefly_pickup folder in the app cache directory.
     */
    private static FileCountLimitedDiscCache limitFileCaches;

    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes; used both as the free space the data partition must
     * exceed before anything is written and as the file length above which trimToSize runs.
     */
    private static final int FILEMAXSIZE = 8 * 1024 * 1024;

    //缓存解密后的key
    private static String DES_KEY;
    /**
     * Raw key bytes kept after the first successful load so later writes skip reading them again;
     * both feed the one-time decryption of DES_KEY.
     */
    private static byte[] publicKey;
    private static byte[] encryptKey;

    //文件指向具体对象
    private final File file;

    /**
     * mNext is set first, so logs that process does not keep here go on to that processor; the
     * shared cache is then set up before the dated file is looked up in it.
     */
    LogPickupProcessorNew(Context context, final LogCacher cacher, final LogUploader uploader){
        super(context, cacher, uploader);
        mNext = new LogPickupProcessorHolmes(context, cacher, uploader);

        init();

        // The date is formatted only here, so this instance keeps appending to the same yyyy_MM_dd
        // plus v2.txt file for as long as it lives.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
        Date date = new Date();
        String currentDate = formatter.format(date);
        Logw.i("FLY_DEBUG", "current time " + currentDate);
        file = limitFileCaches.get(currentDate + "v2.txt");
        Logw.i("FLY_DEBUG", "init file::" + file.length());
        if(!file.exists()){
            limitFileCaches.put(currentDate, file);
        }
    }

    /**
     * Errors are printed and swallowed, leaving limitFileCaches as it was.
     */
    private void init() {
        try {
            if (limitFileCaches == null) {
                File folder = new File(mContext.getCacheDir() + "/kitefly_pickup");
                limitFileCaches = new FileCountLimitedDiscCache(folder);
                Logw.d("FLY_DEBUG", "limitFileCaches is null, file exist::" + folder.exists());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加密压缩后写入单条日志至仓库文件
     *
     * @param log   日志
     * @return      是否写入成功
     */
    private boolean justcachingLogsFile(Log log) {
        boolean result = true;
        DataOutputStream writter = null;
        FileOutputStream fos = null;
        try {
            // The key is decrypted only while DES_KEY is empty, and once set it is reused by every
            // instance; if loading throws, the catch below reports it and nothing is written.
            if (TextUtils.isEmpty(DES_KEY)) {
                if (publicKey == null) {
                    publicKey = PublicKeyReader.get(mContext).getEncoded();
                }
                if (encryptKey == null) {
                    encryptKey = EncryptedKeyReader.getEncryptKey(mContext);
                }
                DES_KEY = new String(EncryptUtils.decryptByPublicKey(encryptKey, publicKey), "utf-8");
                Logw.d("FLY_DEBUG", "DES_KEY loaded");
            }

            //检测机器最小文件存储空间
            File path = Environment.getDataDirectory();
            // Free space on the data partition is blockSize times availableBlocks, computed in
            // long; with 4096-byte blocks and 2048 free blocks that is exactly 8,388,608, which is
            // not above FILEMAXSIZE, so false is returned at once and no trim check runs.
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long freeBytes = blockSize * availableBlocks;

            if (freeBytes <= FILEMAXSIZE) {
                return false;
            }

            // The day's file or its folder may be gone since construction, so both are recreated
            // before the file is opened in append mode.
            if (!file.exists()) {
                File folder = new File(mContext.getCacheDir() + "/kitefly_pickup");
                folder.mkdirs();
                file.createNewFile();
            }

            fos = new FileOutputStream(file, true);
            writter = new DataOutputStream(fos);

            // This replaces log.log on the caller's object with its encrypted form before the
            // whole log is formatted into the stored text.
            log.log = DESUtils.encrypt(log.log, DES_KEY);
            String content = LogConvertor.populateLocalLog(mContext, log);
            byte[] deflateSource = content.getBytes("utf-8");

            // Payloads of at least BLOCKSIZE bytes are cut into compressedTimes full blocks plus
            // one remainder block; for 100000 bytes compressedTimes is 2, the header is "split:2",
            // and blocks of 49000, 49000 and 2000 bytes follow, which is N+1 records. For exactly
            // 98000 bytes the remainder block is empty but still written, so the count stays N+1.
            final int BLOCKSIZE = 49000;
            int sourceLen = deflateSource.length;
            if (sourceLen >= BLOCKSIZE) {
                int compressedTimes = sourceLen / BLOCKSIZE;
                // writeUTF prefixes each string with a two-byte length, which is what lets
                // trimToSize read the file back one record at a time.
                writter.writeUTF("split:" + compressedTimes);//utf8写入包含了数据长度信息
                for(int i=0; i<=compressedTimes; i++){
                    if(i == compressedTimes){
                        byte[] lastBlock = new byte[sourceLen-compressedTimes*BLOCKSIZE];
                        System.arraycopy(deflateSource, i*BLOCKSIZE, lastBlock, 0, lastBlock.length);
                        String compressedString = Base64.encodeToString(CommonUtils.deflateCompress(lastBlock, 9), Base64.DEFAULT);
                        writter.writeUTF(compressedString);
                        writter.flush();
                    }else {
                        byte[] subBlock = new byte[BLOCKSIZE];
                        System.arraycopy(deflateSource, i*BLOCKSIZE, subBlock, 0, subBlock.length);
                        String compressedString = Base64.encodeToString(CommonUtils.deflateCompress(subBlock, 9), Base64.DEFAULT);
                        writter.writeUTF(compressedString);
                        writter.flush();
                    }
                }
            } else {
                String compressedString = Base64.encodeToString(CommonUtils.deflateCompress(deflateSource, 9), Base64.DEFAULT);
                writter.writeUTF(compressedString);//utf8写入包含了数据长度信息
                writter.flush();
            }
        }catch (Throwable e){
            // Any failure, key loading included, is recorded through reportSelf and makes the
            // result false, and the size check below still runs.
            reportSelf(e);
            result = false;
        }finally {
            if(writter != null){
                try {
                    writter.close();
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }
        //检测总文件大小
        if(file != null && file.exists() && file.length() > FILEMAXSIZE){
            trimToSize(file);
        }
        return result;
    }

    /**
     * Copies the file into a .backup sibling while dropping the earliest records, then renames the
     * copy over the original; if the copy throws, the original is kept as it is.
     */
    private void trimToSize(File file) {
        Logw.d("FLY_DEBUG", "trimToSize::" + file.length());
        DataInputStream froms = null;
        DataOutputStream tos = null;
        File backUpFile = new File(file.getAbsolutePath() + ".backup");
        boolean copied = false;
        try {
            if (backUpFile.exists()) {
                backUpFile.delete();
            }
            backUpFile.createNewFile();
            froms = new DataInputStream(new FileInputStream(file));
            tos = new DataOutputStream(new FileOutputStream(backUpFile, true));
            // readTimes counts down from 30 to 0, so 31 strings are read and dropped, and split
            // blocks count toward them. A split header sets splitLeft to N+1 so its blocks are
            // dropped too, even after readTimes runs out, which keeps the copy from starting in
            // the middle of a record.
            final int tempChange = 30;//丢弃最早的31条记录
            int readTimes = tempChange;
            String time = null;
            int splitLeft = 0;
            Logw.d("FLY_DEBUG", "trimToSize available::" + froms.available());
            while (froms.available() > 0) {
                if (readTimes >= 0 || splitLeft > 0) {
                    time = froms.readUTF();
                    if (splitLeft > 0) {
                        splitLeft--;
                    } else if (time.startsWith("split:")) {
                        splitLeft = Integer.parseInt(time.substring(6)) + 1;
                    }
                    readTimes--;
                } else {
                    // Every later string is copied unchanged to the backup in the same writeUTF
                    // format.
                    time = froms.readUTF();
                    if (time != null) {
                        tos.writeUTF(time);
                        tos.flush();
                    }
                }
            }
            copied = true;
        }catch (Throwable e){
            e.printStackTrace();
        }finally {
            if(froms != null){
                try {
                    froms.close();
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
            if(tos != null){
                try {
                    tos.close();
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }
        try {
            // Only a copy that reached the end of the file replaces the original.
            if (copied) {
                backUpFile.renameTo(file);
            }
        }catch (Throwable e){
        }
    }

    @Override
    boolean process(Log log) {
        // Status 2 logs stop here and return the result of the file write; every other status goes
        // down the chain through the base class.
        if(log.status == 2){
            return justcachingLogsFile(log);
        } else {
            return super.process(log);
        }
    }

}
