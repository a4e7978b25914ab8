/*
 * Stores serialized Java objects as named entries in a zip file and reads them back.
 * writeObjectToZip rewrites the archive: an existing non-empty zip is renamed to "<zipPath>.tmp",
 * and its entries other than the target name are copied into a new file at zipPath. The serialized
 * object is then added under fileName, and finishWriteObj closes the streams and removes the temp
 * file. getObjectFromZip scans the entries for the name, ignoring case, and deserializes the
 * bytes. serializeObject, deserializeObject and copy are shared helpers.
 */
package com.syrotro.necp.core.lic.uitls;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
    private ZipUtil() {}

    /**
     * A 4 MiB buffer is allocated on every copy call.
     */
    private static final int BUFFSIZE = 1024 * 1024 * 4;

    /**
     * object写入到zip file ,以已有 zip文件为例，单个文件大小不超过 2GB, 否则失败.
     * 
     * @param obj object对象
     * @param fileName object写入myZipFile里的文件名
     * @param zipPath 文件路径
     * @throws IOException
     */
    public static <T> void writeObjectToZip(T obj, String fileName, String zipPath) throws IOException {
        String temFilePath = zipPath + ".tmp";
        String storagePath = zipPath;
        File tempFile = new File(temFilePath);
        temFilePath = tempFile.getAbsolutePath();
        // A leftover .tmp is cleared first, because it becomes the rename target for the current
        // zip.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        File licStoragefile = new File(zipPath);
        createDir(licStoragefile);
        storagePath = licStoragefile.getAbsolutePath();
        FileOutputStream fileOutS = null;
        ZipOutputStream zipOutS = null;
        ByteArrayInputStream bis = null;
        BufferedInputStream bfis = null;

        try {
            // Serializing happens before the existing file is touched, so an object that cannot be
            // serialized fails while the zip is still in place and no temp file exists.
            byte[] objBytes = serializeObject(obj);
            // A missing or empty file is treated as a new archive with nothing to copy.
            if (licStoragefile.exists() && licStoragefile.length() > 0) {
                if (!licStoragefile.renameTo(tempFile)) {
                    throw new IOException("无法重命名已有的zip文件: " + storagePath);
                }
                fileOutS = new FileOutputStream(storagePath);
                zipOutS = new ZipOutputStream(new BufferedOutputStream(fileOutS));

                ZipFile zf = new ZipFile(temFilePath);
                try {
                    Enumeration<? extends ZipEntry> entries = zf.entries();
                    while (entries.hasMoreElements()) {
                        // Each call consumes exactly one entry, so the loop advances the
                        // enumeration through the callee.
                        zipExistFile(fileName, zipOutS, zf, entries);
                    }
                } finally {
                    zf.close();
                }
            } else {
                fileOutS = new FileOutputStream(storagePath);
                zipOutS = new ZipOutputStream(new BufferedOutputStream(fileOutS));
            }

            bis = new ByteArrayInputStream(objBytes);
            bfis = new BufferedInputStream(bis);
            // The new entry is added after the copied ones, and any old entry whose name matches
            // fileName regardless of case was skipped. This is how a stored object is replaced.
            ZipEntry entry = new ZipEntry(fileName);
            zipOutS.putNextEntry(entry);
            copy(bfis, zipOutS);
            zipOutS.closeEntry();
        } catch (IOException e) {
            // 写入失败时还原已有的zip文件, 已存的对象不丢失
            if (tempFile.exists()) {
                // The output stream is closed so the partial zip can be deleted, and nulling both
                // references keeps finishWriteObj from closing them again.
                if (fileOutS != null) {
                    fileOutS.close();
                    fileOutS = null;
                    zipOutS = null;
                }
                licStoragefile.delete();
                // The old archive is restored under its own name; the temp file then no longer
                // exists, so finishWriteObj's delete does nothing.
                tempFile.renameTo(licStoragefile);
            }
            throw e;
        } finally {
            // On success the temp file still holds the previous archive and is deleted here.
            finishWriteObj(temFilePath, fileOutS, zipOutS, bis, bfis);
        }
    }

    private static void zipExistFile(String fileName, ZipOutputStream zipOutS, ZipFile zf,
            Enumeration<? extends ZipEntry> entries) throws IOException {
        ZipEntry e = entries.nextElement();
        // Directory entries are copied as headers only, with no data.
        if (!fileName.equalsIgnoreCase(e.getName())) {
            zipOutS.putNextEntry(e);
            if (!e.isDirectory()) {
                InputStream eis = zf.getInputStream(e);
                copy(eis, zipOutS);
                eis.close();
            }
            zipOutS.closeEntry();
        }
    }

    /**
     * Wrapper streams are closed before the streams they wrap. Closing zipOutS writes the zip's
     * central directory before the file stream closes.
     */
    private static void finishWriteObj(String temFilePath, FileOutputStream fileOutS, ZipOutputStream zipOutS,
            ByteArrayInputStream bis, BufferedInputStream bfis) throws IOException {
        if (bfis != null) {
            bfis.close();
        }
        if (bis != null) {
            bis.close();
        }
        if (zipOutS != null) {
            zipOutS.close();
        }
        if (fileOutS != null) {
            fileOutS.close();
        }
        File delFile = new File(temFilePath);
        if (delFile.exists()) {
            delFile.delete();
        }
    }

    /**
     * 从file zip file 中还原一个对象. 以系统已有 zip文件为例，单个文件大小不超过 2GB, 否则失败
     * 
     * @param fileName 对象序列化时存在zip中的文件名.
     * @param zipPath 文件路径
     * @return 如果成功则返回object，否则返回null.
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static <T> T getObjectFromZip(String fileName, String zipPath) throws IOException, ClassNotFoundException {
        // A missing archive returns null, the same as a missing entry.
        File licStoragefile = new File(zipPath);
        if (!licStoragefile.exists()) {
            return null;
        }
        byte[] b = null;
        InputStream in = null;
        ZipInputStream zin = null;
        try {
            in = new BufferedInputStream(new FileInputStream(licStoragefile.getAbsolutePath()));
            zin = new ZipInputStream(in);
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                String entryName = ze.getName();
                // The first case-insensitive match wins. copy stops at the end of the current
                // entry because ZipInputStream reports -1 there.
                if (entryName.equalsIgnoreCase(fileName)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    copy(zin, baos);
                    b = baos.toByteArray();
                    baos.flush();
                    baos.close();
                    break;
                }
            }
            if (b == null) {
                return null;
            }
            T obj = deserializeObject(b);
            return obj;
        } catch (IOException e) {
            throw e;
        } catch (ClassNotFoundException e) {
            throw e;
        } finally {
            try {
                if (zin != null) {
                    zin.closeEntry();
                    zin.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                throw e;
            }
        }
    }

    public static byte[] serializeObject(Object obj) throws IOException {
        ByteArrayOutputStream byteout = new ByteArrayOutputStream();
        // The ObjectOutputStream is closed before toByteArray so that its buffered block data
        // reaches byteout.
        ObjectOutputStream outputStream = new ObjectOutputStream(byteout);
        outputStream.writeObject(obj);
        outputStream.close();
        byte[] bdata = byteout.toByteArray();
        byteout.close();

        return bdata;
    }

    public static <T> T deserializeObject(byte[] bytes) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(bi);
        // The cast is unchecked, so a type mismatch surfaces as a ClassCastException where the
        // caller assigns the result, not here.
        T s = (T) objectInputStream.readObject();
        return s;
    }

    public static void copy(final InputStream input, final OutputStream output) throws IOException {
        final byte[] buffer = new byte[BUFFSIZE];
        int bytesRead;
        // A read may return fewer bytes than the buffer holds, so only bytesRead bytes are written
        // each pass.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * For a path that is not an existing directory, its parent directories are created so that a
     * file can be opened at that path.
     */
    public static void createDir(File file) {
        if (file.isDirectory()) {
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            file.getParentFile().mkdirs();
        }
    }

}
