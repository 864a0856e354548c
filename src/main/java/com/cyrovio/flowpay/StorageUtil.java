package com.cyrovio.flowpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 类描述：存储相关的工具类
 */
public final class StorageUtil {
   
   public static boolean storageMounted = false;
   
   /**
     * 判断与选择主要存储
     * @return 
     */
   @SuppressLint("NewApi")
   public static boolean selectStorageRoot() {
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
         android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {     // revision for Android 4.x
            StorageManager mStorageManager = (StorageManager)AppApplication.instance.getSystemService(Context.STORAGE_SERVICE);
            if (mStorageManager != null) {
                Object[] storageVolumes = (Object[]) com.cn21.android.reflect.ReflectUtil.invokeMethod(mStorageManager, "getVolumeList", null);
                if (storageVolumes == null) return false;
       
                for (Object storageVolumeObj : storageVolumes) {
                    com.cn21.android.storage.StorageVolumeWrapper storageVolume = 
                     new com.cn21.android.storage.StorageVolumeWrapper(storageVolumeObj);
                    if (storageVolume != null) {
                        String path = storageVolume.getPath();
                        String state = (String) com.cn21.android.reflect.ReflectUtil.invokeMethod(mStorageManager, "getVolumeState", new Object[]{path});
                        if (path != null && state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                            rootDir = new File(path);
                            boolean writable = rootDir.canWrite();
                            if (writable)   
                                storageMounted = true;
                            if (storageVolume.isPrimary() &&               //系统认定为内置卡
                                    writable) {
                                return true;
                            }
                        }
                    }
                }
            } 
        }
       
        //选择默认存储
        if (rootDir == null) {
            storageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            rootDir = Environment.getExternalStorageDirectory();
        }
        return true;
    }
    
    public static File getRootDir() {
        if (rootDir == null) {
            rootDir = Environment.getExternalStorageDirectory();
        }
        return rootDir;
    }
    
    public static File getAppDir() {
        if (rootDir == null) {
            selectStorageRoot();
        }
        
        File appDir = new File(rootDir, AppApplication.instance.getPackageName());
        return appDir;
    }
    
    public static File getAvatarDir() {        
        File dir = new File(getAppDir(), ".avatar");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    
    public static File getLargeAvatarDir() {        
        File dir = new File(getAvatarDir().getAbsoluteFile(), ".l_avatar");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    /**
     * 头像的路径
     * @return
     */
    public static File getPortraitAvatarDir() {       
        File dir = new File(getAvatarDir().getAbsoluteFile(), ".p_avatar");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    /**
     * 相对于SDCard的相对路径
     * @return
     */
    public static String getAvatarRelativePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppApplication.instance.getPackageName());
        sb.append("/");
        sb.append(getAvatarDir().getName());
        sb.append("/");
        sb.append(getPortraitAvatarDir().getName());
        
        return sb.toString();
    }
    
    public static File getDownloadDir() {
        File dir = new File(getAppDir(), ".download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    /**
     * 数据库目录
     * @return
     */
    public static File getSqliteDir() {
        File dir = new File(getAppDir(), "sqlite");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    /**
     * 数据目录，存放接口数据的本地缓存，清除缓存时一并删除
     * @return
     */
    public static File getDataDir() {
        File dir = new File(getAppDir(), "data");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    /**
     * 文件目录
     * @return
     */
    public static File getFileDir() {
        File dir = new File(getAppDir(), "file");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ensureNoMediaMarker(dir);
        
        return dir;
    }
    
    /**
     * 创建文件
     * @param name
     * @return
     * @throws IOException
     */
    public static File createFile(String name) throws IOException {
        File file = new File(getFileDir(), name);
        if (!file.exists()) {
            file.createNewFile();
        }
        ensureNoMediaMarker(file);
        
        return file;
    }
    
    
    /**
     * 保存文件
     * @param json
     * @param name
     */
    public static void writeTextFile(String json, String name) {
        FileOutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            File file = createFile(name);
            outputStream = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");

            bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 读取文本文件
     * @param name
     * @return 未找到文件返回空字符串
     */
    public static String readTextFile(String name) {
        StringBuffer jsonBuf = new StringBuffer();
        FileInputStream fin = null;
        try {
            File file = createFile(name);
            fin = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(fin, "UTF-8");
            int c;
            //把文件Read进来放到jsonBuf里面
            while ((c = reader.read()) != -1) {
                jsonBuf.append((char) c);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return jsonBuf.toString();
    }
    
    
    
    /**
     * 创建不被多媒体库扫描到的标记文件, Android在文件夹下会含有.nomedia文件
     * @param dir
     */
    private static void ensureNoMediaMarker(File dir) {
        File marker = new File(dir, ".nomedia");
        try {
            if (!marker.exists()) {
                marker.mkdirs();
                marker.createNewFile();
            } 
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 清除缓存文件夹
     * @param context
     */
    public static void clearCaches(Context context) {
        // 清除临时缓存图片夹
        deleteRecursively(new File(StorageUtil.getAvatarDir().getAbsoluteFile(), ".l_avatar").getAbsolutePath());
        deleteRecursively(new File(StorageUtil.getAvatarDir().getAbsoluteFile(), ".p_avatar").getAbsolutePath());
        // 清除下载文件夹
        deleteRecursively(new File(StorageUtil.getAppDir(), ".download").getAbsolutePath());
        // 清除数据文件夹
        deleteRecursively(new File(StorageUtil.getAppDir(), "data").getAbsolutePath());
        // 清除应用缓存目录
        deleteRecursively(context.getCacheDir().getAbsolutePath());
    }
    
    /**
     * 文件删除
     * @param path
     * 
     */
    public static boolean deleteRecursively(String path) {
        boolean successed = false;
        
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file == null || !file.exists()) return successed;
            
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    if (!child.isDirectory()) {
                        child.delete();
                    } else
                        deleteRecursively(child.getAbsolutePath());
                }
                successed = true;
            } else
                successed = file.delete();
        }
        return successed;
    }
    
    
    /**
     * 写入文件,以gbk方式
     * @param json
     * @param name
     */
    public static void writeTextFileGbk(String json, String name) {
        FileOutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            File file = createFile(name);
            outputStream = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(outputStream, "gbk");
            outputStreamWriter.write(json);
            outputStreamWriter.flush();
            outputStreamWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 读取文本文件
     * @param name
     * @return 未找到文件返回空字符串
     */
    public static String readTextFileGbk(String name) {
        StringBuffer jsonBuf = new StringBuffer();
        FileInputStream fin = null;
        try {
            File file = createFile(name);
            fin = new FileInputStream(file);

            InputStreamReader inAndOut = new InputStreamReader(fin, "gbk");
            BufferedReader reader = new BufferedReader(inAndOut);
            int c;
            while ((c = reader.read()) != -1) {
                jsonBuf.append((char) c);
            }
            
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return jsonBuf.toString();
    }

    /**
     * 获取可用存储空间
     * @return
     */
    public static long getAvailableStorageSize() {
        long blockSize;
        long availableBlocks;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
        } catch (Exception e) {
            e.printStackTrace();
            blockSize = 1048576;
            availableBlocks = 100;
        }
        
        return availableBlocks * blockSize;
    }
    
    private static File rootDir = null;
}
