/*
 * Holds the string codes that name the data type of an entity item, plus two numeric length
 * limits. Three of the codes, GLDX, GRIS_YWDJ and ECP_ENTITY, have the same values as the literals
 * that GenDynamicEntityHbmLoader compares a parsed class id against, but the loader does not
 * reference these constants.
 */
package com.syrotro.necp.mapp.genentity.hbm;

/**
 * Item字段类型的常量定义
 * 
 */
public final class EntityItemDataTypeConst {
	/**
	 * Private, so the class is used only through its static constants.
	 */
	private EntityItemDataTypeConst(){}
	
	/**
	 * A non-null string, so it can be compared with equals like any other code here.
	 */
	public static final String UNDEFINED = "undefined";
	// 数字
    public static final String NUMBER = "number";
    // 字符串
    public static final String STRING = "string";
    // 金额
    public static final String MONEY = "money";
       
    //价格
    public static final String PRICE = "price";
    //汇率
    public static final String EXCHANGE_RATE = "exchangeRate";
    //数量
    public static final String AMOUNT = "amount";
    //外币金额
    public static final String FOREIGN_CURRENCY_MONEY = "foreignCurrencyMoney";
    // 日期时间
    public static final String DATETIME = "date";
    // 二进制
    public static final String BLOB = "blob";
    // 系统枚举
    public static final String SYSTEM_ENUM = "sysenum";
    // 实体引用
    public static final String TABLE = "table";
    //业务登记对象引用(AOM)
    public static final String YWDJTABLE = "ywdjtable";
    public static final String GLDXTABLE = "gldxtable";
    // 内容元
    public static final String REFPOJO = "refpojo";
    
    public static final String OBJECT = "object";
    // 系统枚举
    public static final String ENUMLX = "enum";
    public static final String ENUMLX_ENUMCLASSNAME = "enumClassName";
    // 系统枚举类型
    public static final String ENUMLXTYPE = "enumlx";
    // 关联实体
    public static final String GLDX = "gldx";
    

    
    public static final String GLDXLX = "gldxlx";
    // 关联业务类型
    public static final String GLYWLX = "glywlx";
    // 地理区域
    public static final String REGION = "region";
    // 会计科目
    public static final String KM = "km";
    
    //所见即所得(mapp.gso)
    public static final String SJXM = "sjxm";
    
    
    /**
     * Equals the literal the loader checks when the dem.mirco.ywdj.gldx property is true; changing
     * it here does not change that check.
     */
    public static final String GRIS_YWDJ="gris.ywdj";
    
    // 工程项目
    public static final String YWDJ ="ywdj";
    public static final String YWDJLX ="ywdjlx";
    public static final String YWDJXM ="ywdjxm";
    // 费用类型
    public static final String FLTX = "fltx";
    // 电信分类
    public static final String DXFL = "dxfl";
    // 业务分类
    public static final String YWFL = "ywfl";
    //配置类型
    public static final String REGEXP="regexp";
    public static final String DATATYPE_INPUTER = "data.inputer";
    
    //动态分组对象
    public static final String ITEM_GROUP = "item.group";
    
   //业务通用维护专用
    //所有实体
    public static final String ENTITY="ecp.datatype.entity";
    //引用类型
    public static final String ECP_ERF_TYPE = "ecp.reftype";
    
    //boolean
    public static final String BOOLEAN = "boolean";
    //实体（MAPP 使用）
    public static final String ECP_ENTITY = "ecp.entity";
	
	/**
	 * Only the bare word, which differs from ENTITY and ECP_ENTITY, so an equals match on one of
	 * them never matches the others.
	 */
	public static final String NECP_ENTITY = "entity";
    
    public static final String	ECP_TABLEENTITY = "ecp.tableentity";
    
    //公共业务领域
	public static final String GZSZ="GZSZ";
    
    //机构编码
    public static final String UNITCODE = "unitcode";
    
    //mapp
    public static final int LENGTH_LIMIT_INTEGER = 10;
    
    /**
     * Both limits are compile-time constants, so code built against them has the values copied in
     * and must be recompiled if they change.
     */
    public static final int LENGTH_LIMIT_LONG = 18;
    
    public static final String MULTIORG = "MULTIORG";
    
    public static final String EAMUNIT = "eamunit";
    
    public static final String HSEUNIT = "hseunit";
    
    public static final String LOCALESTRING = "localeString";
    //组织管理模块
    public static final String ORGANIZATION="organise";
}
