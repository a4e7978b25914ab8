/*
 * Builds a hardware fingerprint of the current machine with OSHI and checks a stored fingerprint
 * against it. At class initialization, getSerialnumberList collects labelled identifiers for the
 * computer, baseboard, CPU and up to three MAC addresses. getHardwareCodeMD5 hashes each
 * identifier and joins the hashes with "-", and the result is cached in MAC_CODE_MD5.
 * getHardwareCode Base64-encodes that cached string, and compareSerialnumber decodes such a string
 * and accepts it when at least half of the local hashes appear in it. getSerialnumberMap gives a
 * separate, unhashed view of the raw identifiers.
 */
package com.syrotro.necp.core.lic.hardware;

import com.syrotro.ecp.service.async.BASE64Decoder;
import com.syrotro.ecp.service.async.BASE64Encoder;
import com.syrotro.necp.core.lic.checker.impl.LicCheckStatus;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;
import com.syrotro.necp.core.lic.uitls.MD5Util;
import com.syrotro.necp.core.lic.uitls.StringUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oshi.PlatformEnum;
import oshi.SystemInfo;
import oshi.hardware.Baseboard;
import oshi.hardware.CentralProcessor;
import oshi.hardware.ComputerSystem;
import oshi.hardware.HWDiskStore;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.NetworkIF;
import oshi.hardware.SoundCard;

public final class HardwareUtil {

    private static final int MACADDRESS_MAXCOUNT = 3;

    /**
     * Declared before MAC_CODE_MD5 so it is already set when static initialization runs
     * getSerialnumberList, which logs through it; placed below, it would still be null during that
     * call.
     */
    private final static ILogEasy LOGGER = LogEasy
            .getLogger("com.syrotro.ecp.license.check");

    /**
     * Computed once when the class is initialized, so hardware changes after startup are not seen
     * while the class stays loaded.
     */
    private final static String MAC_CODE_MD5 = getHardwareCodeMD5();

    private HardwareUtil() {
    	
    }

    /**
     * 功能：获取硬件编码并用base64编码,保证能用于传输以及存储
     * 
     * @return 硬件编码
     */
    public static String getHardwareCode() {

        String code = MAC_CODE_MD5;
        BASE64Encoder base64 = new BASE64Encoder();
        // The hash string is turned into UTF-8 bytes and then Base64-encoded; compareSerialnumber
        // reverses exactly these two steps.
        code = base64.encode(code.getBytes(Charset.forName("utf-8")));
        return code;
    }

    /**
     * 功能：获取硬件唯一标识
     * 
     * @return
     */
    private static String getHardwareCodeMD5() {
        List<String> serials = getSerialnumberList();
        String code = "";
        for (String value : serials) {
            String md5 = MD5Util.encode(value);
            // The first hash is used as is and later ones are prefixed with "-", so three
            // identifiers give h1-h2-h3.
            if (StringUtil.isEmpty(code)) {
                code = md5;
            } else {
                code = code + "-" + md5;
            }
        }
        return code;
    }

    /**
     * 功能：比较给定参数与，本地硬件编码
     * 
     * @param serialnumber
     *            对比的base64编码参数
     * @return 当前硬件参数与给定参数相同的数目*2大于本机参数的数目
     */
    public static boolean compareSerialnumber(String serialnumber) {

        // 解码对比序列号，获取到比较序列号组
        BASE64Decoder base64 = new BASE64Decoder();
        byte[] mdbytes = base64.decodeBuffer(serialnumber);
        String thatCode = new String(mdbytes, Charset.forName("utf-8"));
        String[] thatserials = thatCode.split("-");

        // 循环比较序列号，验证是否相等，并统计相等个数
        String thisCode = MAC_CODE_MD5;
        String[] thisserials = thisCode.split("-");
        // needCount is the local count halved and rounded up: 5 local hashes need 3 matches and 4
        // need 2, so exactly half is enough when the count is even.
        int needCount = thisserials.length / 2;
        if (needCount * 2 < thisserials.length) {
            needCount = needCount + 1;
        }
        int okCount = 0;
        for (String serialthis : thisserials) {

            for (String serialthat : thatserials) {
                // Each local hash is compared case-insensitively with every stored hash, and the
                // method returns as soon as the running count reaches needCount.
                if (serialthat.equalsIgnoreCase(serialthis)) {
                    okCount++;
                    if (okCount >= needCount) {
                        return true;
                    }
                }
            }
        }

        // 返回结果大于注册硬件个数一半，则为正确
        if (okCount >= needCount) {
            return true;
        }
        return false;

    }

    /**
     * 功能：当前机器平台
     * 
     * @return 当前机器平台
     */
    public static PlatformEnum getCurrentPlatform() {

        return SystemInfo.getCurrentPlatformEnum();

    }

    /**
     * 功能：获取当前cpu逻辑核数
     * 
     * @return cpu逻辑核数
     */
    public static int getLogicalProcessorCount() {

        SystemInfo si = new SystemInfo();
        HardwareAbstractionLayer hal = si.getHardware();
        CentralProcessor processor = hal.getProcessor();
        return processor.getLogicalProcessorCount();
    }

    /**
     * 功能：获取机器的序列号
     * 
     * @return 机器的序列号
     */
    public static List<String> getSerialnumberList() {

        List<String> serials = new ArrayList<String>();
        SystemInfo si = new SystemInfo();
        HardwareAbstractionLayer hal = si.getHardware();

        // 硬件设备信息
        ComputerSystem computerSystem = hal.getComputerSystem();
        Baseboard baseboard = computerSystem.getBaseboard();

        // 每一个项独立判断，避免对于一些容器的“类机器”获取异常使整个对比失效

        // 1、枚举1：计算机唯一标识或者型号
        try {
            String computerSerial = computerSystem.getSerialNumber();
            // An absent, "unknown" or "none" serial falls back to the model, and the entry is
            // added only if that fallback is usable too.
            if (serialIsEmpty(computerSerial)) {
                computerSerial = computerSystem.getModel();
            }
            if (!serialIsEmpty(computerSerial)) {
                serials.add("computer:" + computerSerial);
            }
        } catch (Throwable e) {
            LOGGER.ifNeedError("错误代码LicSer-CM", e);
        }

        // 2、主板序列号或者版本号
        try {
            String baseboardSerialNum = baseboard.getSerialNumber();
            if (serialIsEmpty(baseboardSerialNum)) {
                baseboardSerialNum = StringUtil.toString(baseboard.getVersion());
            }
            if (!serialIsEmpty(baseboardSerialNum)) {
                serials.add("baseboard:" + baseboardSerialNum);
            }
        } catch (Throwable e) {
            LOGGER.ifNeedError("错误代码LicSer-B", e);
        }

        // 3、CPU唯一ID
        try {
            CentralProcessor processor = hal.getProcessor();
            // The CPU entry has no fallback, so it is simply left out when the ID is missing.
            String processorSerial = StringUtil.toString(processor.getProcessorIdentifier().getProcessorID());
            if (!serialIsEmpty(processorSerial)) {
                serials.add("cpu:" + processorSerial);
            }
        } catch (Throwable e) {
            LOGGER.ifNeedError("错误代码LicSer-C", e);
        }

        // 4、网卡MAC地址，取前MACADDRESS_MAXCOUNT个存在的MAC地址
        try {
            NetworkIF[] networkIFs = hal.getNetworkIFs();
            int macAddressCount = 0;
            for (NetworkIF networkIF : networkIFs) {
                try {
                    String macAddr = networkIF.getMacaddr();
                    if (!serialIsEmpty(macAddr)) {
                        // The interface name is part of the entry, so the same address reported
                        // under another interface name produces a different hash.
                        serials.add("mac-" + StringUtil.toString(networkIF.getName()) + ":" + StringUtil.toString(macAddr));
                        macAddressCount++;
                        // Only interfaces with a usable address count toward MACADDRESS_MAXCOUNT.
                        // They are taken in the order OSHI returns them, so the first three such
                        // interfaces are used.
                        if (macAddressCount >= MACADDRESS_MAXCOUNT) {
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // A failure on one interface is logged without its exception, and the loop
                    // moves on to the next interface.
                    LOGGER.ifNeedError("错误代码LicSer-MS");
                }

            }
        } catch (Throwable e) {
            LOGGER.ifNeedError("错误代码LicSer-M", e);

            // When listing the interfaces fails, the address of the interface bound to the local
            // host is added instead, with no "mac-" prefix, so it hashes differently from a listed
            // entry.
            String macAddress = getLocalMac();
            if (!StringUtil.isEmpty(macAddress)) {
                serials.add(macAddress);
            }
        }

        // 本地未取到足够的序列号，则返回信息
        if (serials.size() < 2) {
            LOGGER.ifNeedError("获取序列号有误");
            LicCheckStatus.setAlertInfo(0);
        }

        return serials;

    }

    /**
     * 功能：获取机器的序列号
     * 
     * @return 机器的序列号
     */
    public static Map<String, String> getSerialnumberMap() {

        Map<String, String> serials = new HashMap<String, String>();
        SystemInfo si = new SystemInfo();
        HardwareAbstractionLayer hal = si.getHardware();

        // 硬件设备信息
        ComputerSystem computerSystem = hal.getComputerSystem();
        // Unlike getSerialnumberList, nothing here is wrapped in try/catch or filtered for
        // "unknown" or "none", so any OSHI failure reaches the caller and the raw computer serial
        // is stored as is.
        serials.put("computer", computerSystem.getSerialNumber());

        Baseboard baseboard = computerSystem.getBaseboard();
        String baseboardSerialNum = baseboard.getSerialNumber();
        if (StringUtil.isEmpty(baseboardSerialNum)) {
            baseboardSerialNum = StringUtil.toString(baseboard.getVersion());
        }
        serials.put("baseboard", baseboardSerialNum);

        CentralProcessor processor = hal.getProcessor();
        serials.put("cpu", StringUtil.toString(processor.getProcessorIdentifier().getProcessorID()));

        // Disk and MAC values are comma-joined strings of all non-empty entries, not limited to
        // MACADDRESS_MAXCOUNT.
        String diskSerial = getDiskSerial(hal);
        serials.put("disk", diskSerial);

        String macAddrs = getMacAddressString(hal);
        serials.put("mac", macAddrs);

        return serials;

    }

    /**
     * 功能：获取声卡信息
     * 
     * @param hal
     *            硬件信息
     * @return ecodec编码信息
     */
    private static String getSoundCardSerial(HardwareAbstractionLayer hal) {

        SoundCard[] soundCards = hal.getSoundCards();
        String soundCardSerial = "";
        for (SoundCard soundCard : soundCards) {
            String serial = soundCard.getCodec();
            if (!StringUtil.isEmpty(serial)) {
                if (StringUtil.isEmpty(soundCardSerial)) {
                    soundCardSerial = StringUtil.toString(serial);
                } else {
                    soundCardSerial = soundCardSerial + "," + StringUtil.toString(serial);
                }
            }
        }
        return soundCardSerial;
    }

    /**
     * 功能：获取硬盘序列号 返回以逗号分隔的序列号列表
     * 
     * @param hal
     *            硬件信息
     * @return 硬盘序列号信息
     */
    private static String getDiskSerial(HardwareAbstractionLayer hal) {

        HWDiskStore[] diskStores = hal.getDiskStores();
        String diskSerial = "";
        for (HWDiskStore hwDiskStore : diskStores) {
            // 返回序列号
            String serial = hwDiskStore.getSerial();
            if (!StringUtil.isEmpty(serial)) {
                if (StringUtil.isEmpty(diskSerial)) {
                    diskSerial = StringUtil.toString(serial);
                } else {
                    diskSerial = diskSerial + "," + StringUtil.toString(serial);
                }
            }
        }
        return diskSerial;
    }

    /**
     * 功能：获取Mac地址信息
     * 
     * @param hal
     *            硬件信息
     * @return mac地址信息
     */
    private static String getMacAddressString(HardwareAbstractionLayer hal) {

        NetworkIF[] networkIFs = hal.getNetworkIFs();
        String macAddrs = "";
        for (NetworkIF networkIF : networkIFs) {
            String macAddr = networkIF.getMacaddr();
            if (!StringUtil.isEmpty(macAddr)) {
                if (StringUtil.isEmpty(macAddrs)) {
                    macAddrs = StringUtil.toString(macAddr);
                } else {
                    macAddrs = macAddrs + "," + StringUtil.toString(macAddr);
                }
            }
        }
        return macAddrs;
    }

    /**
     * 功能：获取MAC地址
     * 
     * @return 当前MAC地址
     */
    private static String getLocalMac() {
        // 获取网卡，获取地址
        StringBuffer sb = new StringBuffer("");
        try {
            InetAddress ia = InetAddress.getLocalHost();

            byte[] mac = NetworkInterface.getByInetAddress(ia).getHardwareAddress();
            // Each byte is masked with 0xff to drop sign extension and written as two lowercase
            // hex digits joined by "-", so the bytes 0x0a and 0xff give 0a-ff.
            for (int i = 0; i < mac.length; i++) {

                if (i != 0) {
                    sb.append("-");
                }
                int temp = mac[i] & 0xff;
                String str = Integer.toHexString(temp);
                if (str.length() == 1) {
                    sb.append("0" + str);
                } else {
                    sb.append(str);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a local host address that maps to no interface, is logged,
            // and whatever was appended so far is returned.
            LOGGER.ifNeedError("获取网卡地址有误", e);
        }

        return sb.toString();
    }

    /**
     * 功能：判断序列号是否为空，包含序列为unknown和None的情况
     * 
     * @param serial
     *            硬件序列号
     * @return 是否为空
     */
    private static boolean serialIsEmpty(String serial) {
        // Returns false only for a non-empty value that is neither "unknown" nor "none" in any
        // letter case.
        if (!StringUtil.isEmpty(serial) && !"unknown".equalsIgnoreCase(serial) && !"none".equalsIgnoreCase(serial)) {
            return false;
        }
        return true;
    }
}
