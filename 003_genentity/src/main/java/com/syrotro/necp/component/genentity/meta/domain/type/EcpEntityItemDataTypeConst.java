/*
 * Holds the string codes that tag an entity item's data type, as compile-time String constants.
 * Java copies these values into every class that uses them, so a changed value takes effect only
 * after those classes are recompiled. Matching is exact and case-sensitive. Most codes are lower
 * case, but GZSZ, JLDW, XTMONEY and MULTIORG are upper case, some codes are camelCase and some are
 * dotted. Many values equal those in DataType, but ENTITY here is "ecp.datatype.entity", not
 * DataType.ENTITY's "entity".
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 属性类型定义<br>
 */
public class EcpEntityItemDataTypeConst {


    /**
     * 未定义
     */
    public static final String UNDEFINED = "undefined";

    /**
     * 数值型
     */
    public static final String NUMBER = "number";

    /**
     * 字符串
     */
    public static final String STRING = "string";

    /**
     * 日期
     */
    public static final String DATETIME = "date";

    /**
     * 文件
     */
    public static final String BLOB = "blob";

    /**
     * 系统枚举
     */
    public static final String SYSTEM_ENUM = "sysenum";

    /**
     * 数据表格
     */
    public static final String TABLE = "table";

    /**
     * 实体
     */
    public static final String OBJECT = "object";

    /**
     * 类型枚举
     */
    public static final String ENUMLX = "enum";

    /**
     * Has the same value, "sysenum", as SYSTEM_ENUM, so the two cannot be told apart at run time
     * and cannot both be case labels in one switch.
     */
    public static final String SYSENUMLX = "sysenum";

    /**
     * "enumlx" is not ENUMLX, whose value is "enum", the same as DataType.ENUM.
     */
    public static final String ENUMLXTYPE = "enumlx";

    /**
     * 关联对象
     */
    public static final String GLDX = "gldx";

    /**
     * Differs from GLDX ("gldx"), which also equals EntityTypeClassId.GlDX_CLASSID.
     */
    public static final String GLDXLX = "gldxlx";

    /**
     * Its own value, distinct from GLDX and GLDXLX.
     */
    public static final String GLYWLX = "glywlx";

    /**
     * 科目
     */
    public static final String KM = "km";

    /**
     * 事件项目
     */
    public static final String SJXM = "sjxm";

    /**
     * 异变登记
     */
    public static final String GRIS_YWDJ = "gris.ywdj";
    /**
     * Plain "ywdj" does not equal GRIS_YWDJ ("gris.ywdj"), which is the value of
     * EntityTypeClassId.YWDJ_CLASSID, so the two codes never match each other.
     */
    public static final String YWDJ = "ywdj";

    /**
     * 异变类型
     */
    public static final String YWDJLX = "ywdjlx";
    /**
     * 异变项目
     */
    public static final String YWDJXM = "ywdjxm";
    /**
     * 风险类型
     */
    public static final String FLTX = "fltx";

    /**
     * 大箱分类
     */
    public static final String DXFL = "dxfl";


    /**
     * 业务分类
     */
    public static final String YWFL = "ywfl";

    /**
     * 正则表达式
     */
    public static final String REGEXP = "regexp";

    /**
     * 数据收集器类型
     */
    public static final String DATATYPE_INPUTER = "data.inputer";

    /**
     * Dotted code, like DATATYPE_INPUTER.
     */
    public static final String ITEM_GROUP = "item.group";

    /**
     * 外键引用的SDO
     */
    public static final String ENTITY = "ecp.datatype.entity";

    /**
     * 外键引用的SDO类型
     */
    public static final String ECP_ERF_TYPE = "ecp.reftype";

    /**
     * 布尔
     */
    public static final String BOOLEAN = "boolean";


    /**
     * Ecp实体
     */
    public static final String ECP_ENTITY = "ecp.entity";
    /**
     * TABLEENTITY
     */
    public static final String ECP_TABLEENTITY = "ecp.tableentity";

    /**
     * GZSZ
     */
    public static final String GZSZ = "GZSZ";

    /**
     * 机构代码
     */
    public static final String UNITCODE = "unitcode";
    /**
     * 引用SDO
     */
    public static final String REFSDO = "refSDO";
    /**
     * 引用Pojo
     */
    public static final String REFPOJO = "refPojo";

    /**
     * 文件
     */
    public static final String FILE = "file";

    /**
     * 图片
     */
    public static final String IMAGE = "image";

    /**
     * 备注（富文本）
     */
    public static final String REMARK = "remark";

    /**
     * 超链接
     */
    public static final String HYPERLINK = "hyperlink";

    /**
     * 金额
     */
    public static final String MONEY = "money";

    /**
     * 兑换率
     */
    public static final String EXCHANGE_RATE = "exchangeRate";

    /**
     * 数量
     */
    public static final String AMOUNT = "amount";

    /**
     * 外币金额
     */
    public static final String FOREIGN_CURRENCY_MONEY = "foreignCurrencyMoney";

    /**
     * 币种
     */
    public static final String CURRENCY = "currency";

    /**
     * 操作员
     */
    public static final String OPERATOR = "operator";

    /**
     * 岗位
     */
    public static final String POST = "post";

    /**
     * 机构类型
     */
    public static final String ORG_TYPE = "organiseType";

    /**
     * 机构
     */
    public static final String ORGANISE = "organise";

    /**
     * 计量单位
     */
    public static final String JLDW = "JLDW";

    /**
     * 行政区划
     */
    public static final String REGION = "region";

    /**
     * 单价
     */
    public static final String PRICE = "price";

    /**
     * newCurrency
     */
    public static final String NEW_CURRENCY = "newCurrency";

    /**
     * 系统金额
     */
    public static final String XTMONEY = "XTMONEY";

    /**
     * 多业务机构
     */
    public static final String MULTIORG = "MULTIORG";

    /**
     * Lower case, so "EAMUNIT" would not match.
     */
    public static final String EAMUNIT = "eamunit";
    
    /**
     * Lower case, so "HSEUNIT" would not match.
     */
    public static final String HSEUNIT = "hseunit";

    /**
     * 标题国际化
     */
    public static final String LOCALESTRING = "localeString";

    /**
     * camelCase, so "treecode" would not match in a case-sensitive comparison.
     */
    public static final String TREECODE = "treeCode";

}
