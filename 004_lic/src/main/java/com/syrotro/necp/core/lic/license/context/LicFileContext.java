/*
 * Resolves this service's license code by trying several sources in a fixed order. The first code
 * that passes checkIsLic is wrapped, together with its decrypted content, in a JSONObject.
 * Registered codes are entries named "tend" + MD5(key) + ".lic" inside one zip store under the
 * user's home directory; register writes them there and findLicInfo reads them back through
 * findLicInfoFromLocal. getKeys decides which entries are involved: an explicit key alone, or a
 * server-specific key followed by the default key. The entry stored under the default key is used
 * only as a last resort, after every other source has failed.
 */
package com.syrotro.necp.core.lic.license.context;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.cons.MappConst;
import com.syrotro.ecp.service.tool.FileUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.hardware.HardwareUtil;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;
import com.syrotro.necp.core.lic.resolver.impl.LicResolver;
import com.syrotro.necp.core.lic.resolver.service.ILicResolver;
import com.syrotro.necp.core.lic.uitls.MD5Util;
import com.syrotro.necp.core.lic.uitls.ResourceUtils;
import com.syrotro.necp.core.lic.uitls.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LicFileContext {

    /**
     * Key whose stored entry is treated as the shared license; findLicInfo and register compare
     * keys against it ignoring case.
     */
    public static final String LIC_FILE_DEFAULT_KEY = "TENG3";

    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.file");

    private static final String LICENSE_EMBED_FILENAME = "license.ecp";

    private static final String LICENSE_STORAGE_FILENAME = "TEngineLic.tldb";


    /**
     * 获取授权内容
     *
     * @return
     */
    public JSONObject findLicInfo(String key) {
        // Any exception from a source, from the stored-entry lookup or from decryption ends the
        // whole search; it is logged and the method returns null.
        try {
            ILicResolver licenseResolver = new LicResolver();
            JSONObject licInfo = null;
            JSONObject pulicInfo = null;
            List<String> keys = getKeys(key);
            String sLic = "";
            String sPubLic = "";
            String sLicType = "";
            String templic = "";
            boolean isSelf = true;
            // 读取网络注册的授权，共享服务的授权先暂存，最后才使用
            for (String subKey : keys) {
                if (LIC_FILE_DEFAULT_KEY.equalsIgnoreCase(subKey)) {
                    pulicInfo = findLicInfoFromLocal(subKey);
                    if (pulicInfo != null) {
                        sPubLic = pulicInfo.getString("srcLicCode");
                    }
                    continue;
                }
                if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                    // licInfo keeps the stored object even when its code fails checkIsLic. If a
                    // later source then supplies the code, the fields below are written into this
                    // stored object.
                    licInfo = findLicInfoFromLocal(subKey);
                    if (licInfo != null) {
                        templic = licInfo.getString("srcLicCode");
                        if (checkIsLic(templic)) {
                            sLic = templic;
                            sLicType = "网络注册";
                        }
                    }
                }
            }
            if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                // A value starting with classpath: or classpath*: is read as resource lines;
                // anything else is read as a plain file path.
                String liscensePath = System.getProperty("license.location");
                if (!StringUtil.isNullOrTrimEmptyString(liscensePath)) {
                    if (liscensePath.startsWith("classpath*:") || liscensePath.startsWith("classpath:")) {
                        templic = getNewLicFromRes(liscensePath);
                        if (checkIsLic(templic)) {
                            sLic = templic;
                            sLicType = "服务内置";
                        }
                    } else {
                        templic = FileUtil.readTextFile(liscensePath);
                        if (checkIsLic(templic)) {
                            sLic = templic;
                            sLicType = "服务配置";
                        }
                    }
                }

            }
            if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                // Relative path, so it resolves against the process working directory.
                File file = new File(LICENSE_EMBED_FILENAME);
                if (file.exists()) {
                    templic = FileUtil.readTextFile(LICENSE_EMBED_FILENAME);
                    if (checkIsLic(templic)) {
                        sLic = templic;
                        sLicType = "服务旁置";
                    }
                }
            }
            //使用真正的构建里带的Lic
            if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                templic = getNewLicFromRes("classpath:" + LICENSE_EMBED_FILENAME);
                if (checkIsLic(templic)) {
                    sLic = templic;
                    sLicType = "服务内置";
                }
            }
            // 最后启用共享服务的
            if (StringUtil.isNullOrTrimEmptyString(sLic) && !StringUtil.isNullOrTrimEmptyString(sPubLic) && checkIsLic(sPubLic)) {
                isSelf = false;
                sLicType = "服务共享";
                sLic = sPubLic;
                licInfo = pulicInfo;
            }

            if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                return null;
            }
            // 把授权号相关信息放入
            if (licInfo == null) {
                isSelf = true;
                licInfo = new JSONObject();
            }
            licInfo.put("licType", sLicType);
            licInfo.put("isSelf", isSelf);
            licInfo.put("srcLicCode", sLic);
            // licCodeObj holds the decrypted code, so callers need not decrypt it again.
            JSONObject olicense = licenseResolver.decrypObject(sLic);
            licInfo.put("licCodeObj", olicense);
            return licInfo;
        } catch (Exception e) {
            LOGGER.ifNeedError("加载授权信息有误", e);
        }
        return null;
    }

    /**
     * 验证是否授权编码
     *
     * @param sLic
     * @return
     */
    private boolean checkIsLic(String sLic) {
        // Cheap text checks come first: blank input, text containing live.timeout, or a first
        // character other than 1 or 0 is rejected before any decryption.
        if (StringUtil.isNullOrTrimEmptyString(sLic)) {
            return false;
        }
        if (sLic.contains("live.timeout")) {
            return false;
        }
        if (!(sLic.startsWith("1") || sLic.startsWith("0"))) {
            return false;
        }
        // 检查这个机器id是否匹配
        ILicResolver licenseResolver = new LicResolver();
        // The decrypted machieDes field must match this machine according to HardwareUtil, so a
        // code taken from another host fails here; a decryption error propagates to the caller.
        JSONObject olicense = licenseResolver.decrypObject(sLic);
        if (!HardwareUtil.compareSerialnumber(olicense.getString("machieDes"))) {
            //机器不匹配
            return false;
        }
        return true;
    }

    private String getNewLicFromRes(String path) {
        // Each string from the resource is tried in turn and the first valid one wins; the empty
        // string means none passed, which callers treat like a missing code.
        String[] strs = ResourceUtils.getResourceStrings(path);
        for (String sVal : strs) {
            if (checkIsLic(sVal)) {
                return sVal;
            }
        }
        return "";
    }

    /**
     * 查找本地文件的授权信息
     *
     * @param <T>
     * @param key
     * @return
     */
    private <T> T findLicInfoFromLocal(String key) {
        // Same entry name that register writes, so a lookup with the same key finds what register
        // stored.
        String macMD = MD5Util.encode(key);
        String licName = "tend" + macMD + ".lic";
        try {
            // The result is cast unchecked to the caller's type. Read failures become a
            // RuntimeException that does not carry the original cause.
            T olic = ZipUtil.getObjectFromZip(licName, getLicPath());
            return olic;
        } catch (IOException e) {
            //存储数据读取失败时直接抛出
            throw new RuntimeException("解析授权存储有误");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("解析授权存储有误");
        }
    }

    /**
     * 注册授权
     *
     * @param <T>
     * @param key
     * @param licInfo
     * @return
     */
    public <T> T register(String key, T licInfo) {
        List<String> keys = getKeys(key);
        String selfKey = key;
        // Example: with no key and server srv, the object is written under both
        // LIC_FILE_DEFAULT_KEY + ":srv" and LIC_FILE_DEFAULT_KEY, and selfKey ends as the
        // server-specific key. With an explicit key, only that key is written.
        for (String subKey : keys) {
            if (!LIC_FILE_DEFAULT_KEY.equalsIgnoreCase(subKey)) {
                selfKey = subKey;
            }
            String keyMD = MD5Util.encode(subKey);
            String licName = "tend" + keyMD + ".lic";
            try {
                ZipUtil.writeObjectToZip(licInfo, licName, getLicPath());
            } catch (IOException e) {
                throw new RuntimeException("保存注册信息有误");
            }
        }
        // Returns the copy read back from the store rather than the argument.
        return findLicInfoFromLocal(selfKey);
    }

    /**
     * 获取授权存储位置
     *
     * @return
     */
    private String getLicPath() {
        // Both context classes use the .T-Engine directory in the user's home but keep separate
        // store files.
        String userDir = System.getProperty("user.home");
        return userDir + File.separatorChar + ".T-Engine" + File.separatorChar + LICENSE_STORAGE_FILENAME;
    }


    private List<String> getKeys(String key) {
        List<String> keys = new ArrayList<>();
        // A non-blank key is used alone, so the default key and its shared fallback are not
        // consulted.
        if (!StringUtil.isNullOrTrimEmptyString(key)) {
            keys.add(key);
            return keys;
        }
        String srvName = MappConst.getServerName();
        if (!StringUtil.isNullOrTrimEmptyString(srvName)) {
            String keyName = LIC_FILE_DEFAULT_KEY + ":" + srvName;
            if (!keys.contains(keyName)) {
                keys.add(keyName);
            }
        }
        if (!keys.contains(LIC_FILE_DEFAULT_KEY)) {
            keys.add(LIC_FILE_DEFAULT_KEY);
        }
        return keys;
    }
}
