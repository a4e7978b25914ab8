/*
 * Resolves the ECP license code from local sources and wraps the first usable one, decrypted, in a
 * JSONObject; it runs as a Spring service behind ILicFileECPContext. getLicObject tries a
 * licenseECP.ecp file in the working directory, then the path in the licenseECP.location system
 * property, then the classpath resource, with checkIsLic as the gate for each. Unlike
 * LicFileContext, checkIsLic here does not compare the code with this machine's hardware. register
 * stores objects in a zip store under the user's home, keyed as getKeys returns them, and reads
 * them back through findLicInfoFromLocal.
 */
package com.syrotro.necp.core.lic.license.context;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.cons.MappConst;
import com.syrotro.ecp.service.tool.FileUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.license.service.ILicFileECPContext;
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

import org.springframework.stereotype.Service;

@Service
public class LicFileECPContext implements ILicFileECPContext {

    /**
     * Key whose stored entry register treats as shared; when it is the only key, it also becomes
     * the read-back key.
     */
    public static final String LIC_FILE_DEFAULT_KEY = "LicECP";

    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.file");

    private static final String LICENSE_EMBED_FILENAME = "licenseECP.ecp";

    private static final String LICENSE_LOCATION = "licenseECP.location";

    private static final String LICENSE_STORAGE_FILENAME = "LicECP.tldb";

    /**
     * Shared by all instances and created lazily on the first getLicObject call.
     */
    private static ILicResolver licenseResolver;

    /**
     * 获取授权内容
     *
     * @return
     */
    public JSONObject getLicObject(String key) {
        try {
            if (licenseResolver == null) {
                licenseResolver = new LicResolver();
            }
            JSONObject licInfo = null;
            JSONObject pulicInfo = null;
            getKeys(key);
            String sLic = "";
            String sPubLic = "";
            String sLicType = "";
            String templic = "";
            boolean isSelf = true;
            // An exception from any of these three sources skips the remaining ones; the method
            // then continues with whatever sLic already holds.
            try {
                if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                    // Built from user.dir, so the file must sit in the directory the process was
                    // started from.
                    String liscensePath = System.getProperty("user.dir") + File.separatorChar + LICENSE_EMBED_FILENAME;
                    File file = new File(liscensePath);
                    if (file.exists()) {
                        templic = FileUtil.readTextFile(liscensePath);
                        if (checkIsLic(templic)) {
                            sLic = templic;
                            sLicType = "服务旁置";
                        }
                    }
                }
                if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                    String liscensePath = System.getProperty(LICENSE_LOCATION);
                    if (!StringUtil.isNullOrTrimEmptyString(liscensePath)) {
                        // classpath: and classpath*: prefixes are read as resource lines; anything
                        // else is read as a file path.
                        if (liscensePath.startsWith("classpath*:")
                                || liscensePath.startsWith("classpath:")) {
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
                // 使用真正的构建里带的Lic
                if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                    // Last local source; it is reached only when both the working-directory file
                    // and the configured location gave no valid code.
                    templic = getNewLicFromRes("classpath:" + LICENSE_EMBED_FILENAME);
                    if (checkIsLic(templic)) {
                        sLic = templic;
                        sLicType = "服务内置";
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
            // 最后启用共享服务的
            if (StringUtil.isNullOrTrimEmptyString(sLic) && !StringUtil.isNullOrTrimEmptyString(sPubLic)
                    && checkIsLic(sPubLic)) {
                isSelf = false;
                sLicType = "服务共享";
                sLic = sPubLic;
                licInfo = pulicInfo;
            }

            // No source produced a valid code, so callers get null rather than an empty object.
            if (StringUtil.isNullOrTrimEmptyString(sLic)) {
                return null;
            }
            // 把授权号相关信息放入
            if (licInfo == null) {
                // No stored record is read in this method, so a fresh object carries licType,
                // isSelf, srcLicCode and the decrypted licCodeObj.
                isSelf = true;
                licInfo = new JSONObject();
            }
            licInfo.put("licType", sLicType);
            licInfo.put("isSelf", isSelf);
            licInfo.put("srcLicCode", sLic);
            // The code is decrypted again here; checkIsLic's decrypted object is not passed along.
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
        // Text checks come first: blank input, text containing live.timeout, or a first character
        // other than 1 or 0 is rejected.
        if (StringUtil.isNullOrTrimEmptyString(sLic)) {
            return false;
        }
        if (sLic.contains("live.timeout")) {
            return false;
        }
        if (!(sLic.startsWith("1") || sLic.startsWith("0"))) {
            return false;
        }
        // 解密授权编码，不校验机器
        ILicResolver licenseResolver = new LicResolver();
        // Any exception from decryption reaches the caller instead of yielding false.
        JSONObject olicense = licenseResolver.decrypObject(sLic);
        return true;
    }

    private String getNewLicFromRes(String path) {
        // Each resource string is tried in turn and the first valid one wins; the empty string
        // means none passed.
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
        // Entry name matches what register writes, so the same key finds the same record.
        String macMD = MD5Util.encode(key);
        String licName = "tend" + macMD + ".lic";
        try {
            // The result is cast unchecked to the caller's type. Read failures become a
            // RuntimeException without the original cause.
            T olic = ZipUtil.getObjectFromZip(licName, getLicPath());
            return olic;
        } catch (IOException e) {
            // 存储数据读取失败时直接抛出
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
        // Example: with no key and server srv, the object is written under LIC_FILE_DEFAULT_KEY +
        // ":srv" and LIC_FILE_DEFAULT_KEY, and is read back through the server-specific key.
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
        return findLicInfoFromLocal(selfKey);
    }

    /**
     * 获取授权存储位置
     *
     * @return
     */
    private String getLicPath() {
        // Same .T-Engine directory as LicFileContext, but a separate store file, so the two never
        // share entries.
        String userDir = System.getProperty("user.home");
        return userDir + File.separatorChar + ".T-Engine" + File.separatorChar + LICENSE_STORAGE_FILENAME;
    }

    private List<String> getKeys(String key) {
        List<String> keys = new ArrayList<>();
        // A non-blank key is used alone, so nothing is written under the default key.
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
