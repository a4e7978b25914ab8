/*
 * Turns a license string into its verified plain content. It reads a one-character type and a
 * three-digit machine-code length, and takes the machine code from the license or from the local
 * provider. It decrypts the rest with that code and splits the result at the last '-' into hex
 * compressed content and a signature. It then verifies the signature over the compressed bytes
 * before decompressing. decrypObject parses the JSON and returns null on failure, while
 * decrypString returns the JSON text or an empty string. Collaborators come from static INSTANCE
 * fields, not injection.
 */
package com.syrotro.necp.core.lic.resolver.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syrotro.ecp.service.exception.EcpCheckException;
import com.syrotro.ecp.service.exception.EcpRuntimeException;
import com.syrotro.ecp.service.tool.CompressUtil;
import com.syrotro.necp.core.lic.resolver.service.ILicCipherAlgorithm;
import com.syrotro.necp.core.lic.resolver.service.ILicKeyStore;
import com.syrotro.necp.core.lic.resolver.service.ILicMachineProvider;
import com.syrotro.necp.core.lic.resolver.service.ILicResolver;
import com.syrotro.necp.core.lic.uitls.ByteConvertUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * @desc 许可证解析实现.</br>
 *       <ul>
 *       <li>解析过程
 *       <li>1. 提取许可证中的机器码区域。</br>
 *       机器码区域有3位，表示后面字符串长度。当长度为0时，表示使用当前机器码，否则截取后面的机器码字符串。</li>
 *       <li>2. 用机器码进行最外层解密。</li>
 *       <li>3. 对解密后的内容寻找最后一个“-”。之前为原文的压缩内容，之后为原文的数字签名。</li>
 *       <li>4. 用最内层秘钥解密其中的公共秘钥。</li>
 *       <li>5. 验证签名。对压缩后的原文进行验签。</li>
 *       <li>6. 解压缩，返回解析内容。</li>
 *       </ul>
 */
@Service
public class LicResolver implements ILicResolver {

	/**
	 * Minimum machine-code length in characters, checked after hex decoding, so a 32-character hex
	 * field of ASCII text decodes to exactly 16 and passes.
	 */
	private static final int MACCODEMINLEN = 16;

	private final static Log LOG = LogFactory.getLog(LicResolver.class);

	static final ILicResolver INSTANCE = new LicResolver();
	/**
	 * Separator '-' between the compressed content and the signature.
	 */
	private static final char NEW_LINE = '-';

	/**
	 * @desc 加密实现类
	 */
	private ILicCipherAlgorithm decryptor = LICSMAlgorithm.INSTANCE;

	private ILicKeyStore keyStore = LicBaseKeyStore.INSTANCE;

	private ILicMachineProvider machineCodeProvider = MachineProvider.INSTANCE;

	/**
	 * Decodes the hex field to bytes and reads them as UTF-8, e.g. hex 4142 becomes "AB".
	 */
	private String getMachineCode(String machineCodeHex) {
		String symmKey = ByteConvertUtil.getUTF8String(ByteConvertUtil.hexStringToBytes(machineCodeHex));
		return symmKey;
	}

	@SuppressWarnings("unchecked")
	public <T> T decrypObject(String sLicense) {
		int licenseTypeLen = 1;
		int maxMachineCodeLen = 3;
		if (sLicense == null || sLicense.length() < (licenseTypeLen + maxMachineCodeLen)) {
			if (LOG.isErrorEnabled()) {
				LOG.error("许可证长度不合法:" + sLicense);
			}
			return null;
		}
		// Characters 1 to 3 are parsed as a decimal length; a non-numeric header throws
		// NumberFormatException, which this method does not catch.
		String machineCodeLenStr = sLicense.substring(1, 4);
		int machineCodeLen = Integer.parseInt(machineCodeLenStr);

		int machineCodeStart = licenseTypeLen + maxMachineCodeLen;
		// E.g. header 1032 gives length 32, so the machine code spans indexes 4 to 36 and the
		// ciphertext starts at 36.
		int machineCodeEnd = machineCodeStart + machineCodeLen;
		String machineCode;
		String machineCodeHex;
		// Both branches yield the plain code for the length check and its hex form, which is the
		// key for the outer decryption.
		if (machineCodeLen == 0) {
			// 使用本地机器码
			machineCode = machineCodeProvider.getLocaCode();
			machineCodeHex = ByteConvertUtil.getHexString(ByteConvertUtil.getUTF8bytes(machineCode));
		} else {
			// Throws StringIndexOutOfBoundsException if the license is shorter than the declared
			// length.
			machineCodeHex = sLicense.substring(machineCodeStart, machineCodeEnd);
			machineCode = this.getMachineCode(machineCodeHex);
		}
		// A short machine code is thrown as an error instead of returning null like the other
		// failures.
		if (machineCode == null || machineCode.length() < MACCODEMINLEN) {
			throw new EcpCheckException("ECP.LICENSE.0007",
					"机器码长度不能小于" + MACCODEMINLEN + "。实际为：" + machineCode);
		}
		int levelOneCipherTextStart = machineCodeEnd;
		String levelOneCipherText = sLicense.substring(levelOneCipherTextStart);
		if (levelOneCipherText.length() == 0) {
			if (LOG.isErrorEnabled()) {
				LOG.error("解密licenseText时出错,找不到levelOneCipher.licenseText=" + sLicense);
			}
			return null;
		}
		// 开始解密，先用机器码解一遍
		String levelOnePlainText = decryptor.symmetricalDecrypt(levelOneCipherText, machineCodeHex);
		// A null or empty result from the outer decryption, keyed by the hex machine code, ends
		// parsing.
		if (levelOnePlainText == null || levelOnePlainText.length() == 0) {
			if (LOG.isErrorEnabled()) {
				LOG.error("解密licenseText时出错,解密levelOneCipherText失败.levelOneCipherText=" + levelOneCipherText);
			}
			return null;
		}
		// 解开后查找分隔符。
		int levelTwoNewLineIndex = levelOnePlainText.lastIndexOf(NEW_LINE);
		// Everything after the last '-' becomes the signature, so the signature itself cannot
		// contain '-'.
		if (levelTwoNewLineIndex < 0) {
			if (LOG.isErrorEnabled()) {
				LOG.error("解密levelOnePlainText时出错,未找到分隔符。levelOnePlainText=" + levelOnePlainText);
			}
			return null;
		} else {
			String oriDigitalSign = levelOnePlainText.substring(levelTwoNewLineIndex + 1);
			String compressedPlainText = levelOnePlainText.substring(0, levelTwoNewLineIndex);
			// 用最内层秘钥解密公共秘钥
			String keyOfKey = keyStore.getPublicKey();
			// Two-step unwrap: the stored public-key string decrypts the stored symmetric key, and
			// the hex of that result's UTF-8 bytes then decrypts the same public-key string into
			// the key that checks the signature.
			String realSymmKey = decryptor.symmetricalDecrypt(keyStore.getSymmEncryptKey(), keyOfKey);
			String realSymmKeyHex = ByteConvertUtil.getHexString(ByteConvertUtil.getUTF8bytes(realSymmKey));
			String realPublikKey = decryptor.symmetricalDecrypt(keyOfKey, realSymmKeyHex);
			// The signature covers the compressed bytes, so verification comes before
			// decompression.
			byte[] compressedBytes = ByteConvertUtil.hexStringToBytes(compressedPlainText);
			boolean verify = decryptor.verifySingature(oriDigitalSign, compressedBytes, realPublikKey);
			if (verify) {
				byte[] decompressPlainBytes = CompressUtil.decompress(compressedBytes);
				String oriPlainJson = ByteConvertUtil.getUTF8String(decompressPlainBytes);
			    return JSON.parseObject(oriPlainJson, new TypeReference<T>(){});
			} else {
				if (LOG.isErrorEnabled()) {
					LOG.error("验证许可证失败:数字签名与内容不符.");
				}
				return null;
			}
		}
	}

	/**
	 * Same steps as decrypObject, but it also requires a numeric first character and returns the
	 * verified JSON text, or an empty string on any failure that does not throw.
	 */
	@Override
	public String decrypString(String sLicense) {
		int licenseTypeLen = 1;
		int maxMachineCodeLen = 3;
		if (sLicense == null || sLicense.length() < (licenseTypeLen + maxMachineCodeLen)) {
			if (LOG.isErrorEnabled()) {
				LOG.error("许可证长度不合法:" + sLicense);
			}
			return "";
		}
		//许可证优先级
		String licensePriorityStr = sLicense.substring(0, licenseTypeLen);
		// Only checks that the type character is numeric, and its value is not used afterwards. A
		// failure is rethrown as EcpRuntimeException with code 301, while bad length digits below
		// still throw NumberFormatException.
		try{
			Integer.parseInt(licensePriorityStr);
		}catch(Exception e){
			throw new EcpRuntimeException("301", "授权内容不合法！");
		}
		String machineCodeLenStr = sLicense.substring(1, 4);
		int machineCodeLen = Integer.parseInt(machineCodeLenStr);

		int machineCodeStart = licenseTypeLen + maxMachineCodeLen;
		int machineCodeEnd = machineCodeStart + machineCodeLen;
		String machineCode;
		String machineCodeHex;
		if (machineCodeLen == 0) {
			// 使用本地机器码
			machineCode = machineCodeProvider.getLocaCode();
			machineCodeHex = ByteConvertUtil.getHexString(ByteConvertUtil.getUTF8bytes(machineCode));
		} else {
			machineCodeHex = sLicense.substring(machineCodeStart, machineCodeEnd);
			machineCode = this.getMachineCode(machineCodeHex);
		}
		if (machineCode == null || machineCode.length() < MACCODEMINLEN) {
			throw new EcpCheckException("ECP.LICENSE.0007",
					"机器码长度不能小于" + MACCODEMINLEN + "。实际为：" + machineCode);
		}
		int levelOneCipherTextStart = machineCodeEnd;
		String levelOneCipherText = sLicense.substring(levelOneCipherTextStart);
		if (levelOneCipherText.length() == 0) {
			if (LOG.isErrorEnabled()) {
				LOG.error("解密licenseText时出错,找不到levelOneCipher.licenseText=" + sLicense);
			}
			return "";
		}
		// 开始解密，先用机器码解一遍
		String levelOnePlainText = decryptor.symmetricalDecrypt(levelOneCipherText, machineCodeHex);
		if (levelOnePlainText == null || levelOnePlainText.length() == 0) {
			if (LOG.isErrorEnabled()) {
				LOG.error("解密licenseText时出错,解密levelOneCipherText失败.levelOneCipherText=" + levelOneCipherText);
			}
			return "";
		}
		// 解开后查找分隔符。
		int levelTwoNewLineIndex = levelOnePlainText.lastIndexOf(NEW_LINE);
		if (levelTwoNewLineIndex < 0) {
			if (LOG.isErrorEnabled()) {
				LOG.error("解密levelOnePlainText时出错,未找到分隔符。levelOnePlainText=" + levelOnePlainText);
			}
			return "";
		} else {
			String oriDigitalSign = levelOnePlainText.substring(levelTwoNewLineIndex + 1);
			String compressedPlainText = levelOnePlainText.substring(0, levelTwoNewLineIndex);
			// 用最内层秘钥解密公共秘钥
			String keyOfKey = keyStore.getPublicKey();
			String realSymmKey = decryptor.symmetricalDecrypt(keyStore.getSymmEncryptKey(), keyOfKey);
			String realSymmKeyHex = ByteConvertUtil.getHexString(ByteConvertUtil.getUTF8bytes(realSymmKey));
			String realPublikKey = decryptor.symmetricalDecrypt(keyOfKey, realSymmKeyHex);
			byte[] compressedBytes = ByteConvertUtil.hexStringToBytes(compressedPlainText);
			boolean verify = decryptor.verifySingature(oriDigitalSign, compressedBytes, realPublikKey);
			if (verify) {
				byte[] decompressPlainBytes = CompressUtil.decompress(compressedBytes);
				String oriPlainJson = ByteConvertUtil.getUTF8String(decompressPlainBytes);
				// The full decrypted license content goes to the info log.
				if (LOG.isInfoEnabled()) {
					LOG.info("许可证内容为:" + oriPlainJson);
				}
				return oriPlainJson;
			} else {
				if (LOG.isErrorEnabled()) {
					LOG.error("验证许可证失败:数字签名与内容不符.");
				}
				return "";
			}
		}
	}

}
