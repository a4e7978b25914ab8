/*
 * Turns enum classes from one shared types package into EnumEntityVO and EnumItemVO objects by
 * reflection, so they can be handled like metadata enums. isCommonEnum gates every lookup by
 * package name. The entity builder loads the class and hands item building to
 * getCommonEnumItemVOs, and the list variant drops names that give no entity.
 */
package com.syrotro.necp.component.genentity.meta.util;

import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.meta.domain.model.EnumEntityVO;
import com.syrotro.necp.component.genentity.meta.domain.model.EnumItemVO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 元数据枚举类转换工具类
 */
public class MetaEnumUtil {
    /**日志*/
    private static final IEcpLog LOG = EcpLogFactory.getLog(MetaEnumUtil.class);

    /**
     * 获取公共枚举类属性
     * @param enumClassName 枚举类名称(包含完整包路径名称)
     * @return 不是公共枚举类，则返回null
     */
    public static EnumEntityVO getCommonEnumEntityVO(String enumClassName) {
        if (isCommonEnum(enumClassName)) {
            // 判断是否存在此枚举类
            try {
                // Loading first means an unknown class is logged and yields null instead of an
                // entity; the gid is the class name itself.
                Class.forName(enumClassName);// 触发class加载
	            EnumEntityVO enumEntityVO = new EnumEntityVO();
	            // May be null if reading the items fails, for example when the class has no public
	            // CAPTIONS field.
	            List<EnumItemVO> items = getCommonEnumItemVOs(enumClassName);
	            enumEntityVO.setClassName(enumClassName);
	            enumEntityVO.setGid(enumClassName);
	            enumEntityVO.setEnumItems(items);
	            return enumEntityVO;
            } catch (ClassNotFoundException e) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("获取公共枚举类[" + enumClassName + "]失败。", e);
                }
	            return null;
            }
        }
	    return null;
    }

    /**
     * 获取枚举类属性
     * @param enumClassNames
     */
    public static List<EnumEntityVO> getCommonEnumEntityVOs(List<String> enumClassNames) {
        // Null or empty input gives null, not an empty list; names that are not common or cannot
        // be loaded are left out.
        if (CollectionUtils.isNotEmpty(enumClassNames)) {
            List<EnumEntityVO> enumEntityVOs = new ArrayList<EnumEntityVO>();
            for (String enumClassName : enumClassNames) {
                EnumEntityVO enumEntityVO = getCommonEnumEntityVO(enumClassName);
                if (enumEntityVO != null) {
                    enumEntityVOs.add(enumEntityVO);
                }
            }
            return enumEntityVOs;
        }
	    return null;
    }

    /**
     * 获取公共枚举类的枚举项
     * @param enumClassName 枚举类名称(包含完整包路径名称)
     * @return
     */
    public static List<EnumItemVO> getCommonEnumItemVOs(String enumClassName) {
        if (isCommonEnum(enumClassName)) {
            try {
                List<EnumItemVO> enumItemVOs = new ArrayList<EnumItemVO>();
                Class<?> enumClass = Class.forName(enumClassName);
                Method method = enumClass.getMethod("values");
                // The enum must expose a public static String[] CAPTIONS aligned by index with
                // values(); for a static field the argument passed to get is ignored.
                Field captionsField = enumClass.getField("CAPTIONS");
                String[] captions = (String[]) captionsField.get(enumClass);
                Object[] enumItems = (Object[]) method.invoke(null);
                int length = enumItems.length;
                // For constants X and Y with captions "x" and "y": gids "0" and "1", names "X" and
                // "Y", sort 1 and 2. Fewer captions than constants throws inside the try, and the
                // method returns null after logging.
                for (int i = 0; i < length; i++) {
                    EnumItemVO enumItemVO = new EnumItemVO();
                    enumItemVO.setGid(String.valueOf(i));
                    enumItemVO.setEnumId(enumClassName);
                    enumItemVO.setName(enumItems[i].toString());
                    enumItemVO.setCaption(captions[i]);
                    enumItemVO.setSort(i+1);// 排序从1开始
                    enumItemVOs.add(enumItemVO);
                }
                return enumItemVOs;
            } catch (Exception e) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("获取公共枚举类[" + enumClassName + "]项目信息失败。", e);
                }
            }
        }
        return null;
    }

    /**
     * 判断是否是公共枚举
     * @param enumClassName 枚举类名称(包含完整包路径名称)
     * @return
     */
    public static boolean isCommonEnum(String enumClassName) {
        // A plain substring test, so any class name containing the package text qualifies; null or
        // empty gives false.
        return StringUtil.isNotEmptyString(enumClassName)
                && enumClassName.indexOf("com.syrotro.necp.enumeration.component.types") != -1;
    }

}
