package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 属性类型定义<br>
 */
public class DataType {

	/**
	 * 字符串
	 */
	public static final String STRING = "string";
	/**
	 * 
	 * <pre>
	 * 整型/浮点
	 * </pre>
	 */
	public static final String NUMBER = "number";
	/**
	 * 
	 * <pre>
	 * 日期
	 * </pre>
	 */
	public static final String DATE = "date";
	/**
	 * 
	 * <pre>
	 * 实体
	 * </pre>
	 */
	public static final String OBJECT = "object";
	/**
	 * 
	 * <pre>
	 * 金额
	 * </pre>
	 */
	public static final String MONEY = "money";
	/**
	 * 
	 * <pre>
	 * 枚举
	 * </pre>
	 */
	public static final String ENUM = "enum";
	/**
	 * 
	 * <pre>
	 * 布尔
	 * </pre>
	 */
	public static final String BOOLEAN = "boolean";
	/**
	 * 
	 * <pre>
	 * 集合
	 * </pre>
	 */
	public static final String LIST = "list";
	/**
	 * 
	 * <pre>
	 * 数据表格
	 * </pre>
	 */
	public static final String TABLE = "table";
	/**
	 * 
	 * <pre>
	 * 实体
	 * </pre>
	 */
	public static final String ENTITY = "entity";
	/**
	 * 
	 * <pre>
	 * 文件
	 * </pre>
	 */
	public static final String BLOB = "blob";
	/**
	 * 
	 * <pre>
	 * 大箱分类
	 * </pre>
	 */
	public static final String DXFL = "dxfl";
	/**
	 * 
	 * <pre>
	 * 业务分类
	 * </pre>
	 */
	public static final String YWFL = "ywfl";
	/**
	 * 
	 * <pre>
	 * 关联对象
	 * </pre>
	 */
	public static final String GLDX = "gldx";
	/**
	 * 
	 * <pre>
	 * 业务登记
	 * </pre>
	 */
	public static final String YWDJTABLE = "ywdjtable";
	/**
	 * 
	 * <pre>
	 * 关联对象
	 * </pre>
	 */
	public static final String GLDXTABLE = "gldxtable";
	/**
	 * 
	 * <pre>
	 * 枚举
	 * </pre>
	 */
	public static final String ECPENUM = "ecpenum";
	/**
	 * 
	 * <pre>
	 * 币种
	 * </pre>
	 */
	public static final String CURRENCY = "currency";
	
	/**
	 * 根据数据类型ID，获取数据类型字符串
	 *
	 * @param dataTypeId
	 * @return 数据类型字符串，未知ID返回字符串类型
	 */
	public static String getTextById(int dataTypeId) {
		switch (dataTypeId) {
			case 1:
				return STRING;
			case 2:
				return MONEY;
			case 3:
				return NUMBER;
			case 4:
				return DATE;
			case 5:
				return BOOLEAN;
			case 9:
				return ENUM;
			default:
				return STRING;
		}
	}

}
