/*
 * Builds ItemCondition filters for GenExplainConditionUtil. Each create method fills field,
 * operator and value, with the operator stored as the decimal string of one of that class's codes;
 * each add method creates one, appends it to the caller's list and returns it.
 * createWhereCondition turns an " and ..." fragment into a where clause, and toItemConditions
 * converts enum and date values in GenItemCondition objects before they are explained into HQL.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.framework.util.DateSerializeUtil;
import com.syrotro.ecp.service.tool.EnumUtil;
import com.syrotro.ecp.service.tool.StringUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 生成检索条件的可靠重用方法
 * 
 */

public final class ItemConditionUtil {
	private ItemConditionUtil() {

	}

	public static ItemCondition create(String field, String operator, Object value) {
		ItemCondition itemCondition = new ItemCondition();
		itemCondition.setConditionField(field);
		itemCondition.setOperator(operator);
		itemCondition.setValue(value);
		return itemCondition;
	}

	public static ItemCondition createEq(String field, Object value) {
		// String.valueOf keeps the code in the form the explain methods parse back with
		// Integer.parseInt, e.g. ZERO becomes "0".
		return create(field, String.valueOf(GenExplainConditionUtil.ZERO), value);
	}

	public static ItemCondition createIn(String field, Object value) {
		return create(field, String.valueOf(GenExplainConditionUtil.IN), value);
	}

	public static ItemCondition createLike(String field, Object value) {
		return create(field, String.valueOf(GenExplainConditionUtil.SIX), value);
	}

	public static ItemCondition createNotEq(String field, Object value) {
		return create(field, String.valueOf(GenExplainConditionUtil.ONE), value);
	}

	public static ItemCondition createNotNull(String field) {
		// Value is null because IS_NOT_NULL emits no placeholder and its parameter is dropped when
		// explained.
		return create(field, String.valueOf(GenExplainConditionUtil.IS_NOT_NULL), null);
	}

	public static ItemCondition createGt(String field, Object value) {
		return create(field, String.valueOf(GenExplainConditionUtil.TWO), value);
	}

	public static ItemCondition createLt(String field, Object value) {
		return create(field, String.valueOf(GenExplainConditionUtil.THREE), value);
	}

	/**
	 * Appends the condition and returns it, so callers can still adjust the object after it is
	 * already in the list.
	 */
	private static ItemCondition addItem(ItemCondition condition, List<ItemCondition> conditions) {
		if (condition == null) {
			return null;
		}
		conditions.add(condition);
		return condition;
	}

	public static ItemCondition addEq(String field, Object value, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createEq(field, value);
		return addItem(itemCondition, conditions);
	}

	public static ItemCondition addNotNull(String field, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createNotNull(field);
		return addItem(itemCondition, conditions);
	}

	/**
	 * A null or empty list adds nothing and returns null; otherwise the strings are copied into an
	 * array, which becomes the value bound to the in (:param) placeholder by
	 * explainConditionOption.
	 */
	public static ItemCondition addInByList(String field, List<String> list, List<ItemCondition> conditions) {
		if (list != null && !list.isEmpty()) {
			String[] strs = list.toArray(new String[list.size()]);
			return addIn(field, strs, conditions);
		}
		return null;
	}

	public static ItemCondition addInByStrs(String field, String[] strs, List<ItemCondition> conditions) {
		// Same rule as addInByList for a null or zero-length array.
		if (strs != null && !(strs.length == 0)) {
			return addIn(field, strs, conditions);
		}
		return null;
	}

	public static ItemCondition addIn(String field, Object value, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createIn(field, value);
		return addItem(itemCondition, conditions);
	}

	public static ItemCondition addLike(String field, Object value, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createLike(field, value);
		return addItem(itemCondition, conditions);
	}

	public static ItemCondition addNotEq(String field, Object value, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createNotEq(field, value);
		return addItem(itemCondition, conditions);
	}

	public static ItemCondition addGt(String field, Object value, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createGt(field, value);
		return addItem(itemCondition, conditions);
	}

	public static ItemCondition addLt(String field, Object value, List<ItemCondition> conditions) {
		ItemCondition itemCondition = createLt(field, value);
		return addItem(itemCondition, conditions);
	}

	/**
	 * 过滤条件（属性名 = 值）转成相等条件
	 */
	public static List<ItemCondition> createEqs(Map<String, Object> filter) {
		// Adds one equality per entry in the map's iteration order; a Date value turns into a
		// one-day range when explained with parameters.
		List<ItemCondition> conditions = new ArrayList<ItemCondition>();
		for (Map.Entry<String, Object> entry : filter.entrySet()) {
			addEq(entry.getKey(), entry.getValue(), conditions);
		}
		return conditions;
	}

	/**
	 * create a filter fragment, remove first "and".
	 */
	public static String createWhereCondition(String filter) {
		// Returns "" for null or blank input; otherwise, e.g., " and a = 1 and b = 2" becomes "
		// where  a = 1 and b = 2".
		if (StringUtil.isNullOrTrimEmptyString(filter)) {
			return "";
		}
		return " where " + getNoFirstAndStr(filter);
	}

	/**
	 * Finds the first all-lowercase or all-uppercase "and" anywhere in the string; when only one
	 * form occurs, min gives -1, so max picks the one found. Everything up to and including it is
	 * dropped, and with no match the input comes back unchanged.
	 */
	private static String getNoFirstAndStr(String sql) {
		String andStr = "and";
		int lowerIndex = sql.indexOf(andStr);
		int upperIndex = sql.indexOf(andStr.toUpperCase());
		int index = Math.min(lowerIndex, upperIndex);
		if (index == -1) {
			index = Math.max(lowerIndex, upperIndex);
		}
		if (index == -1) {
			return sql;
		}
		return sql.substring(index + andStr.length());
	}
	
	/**
	 * Returns null, not an empty list, for null or empty input. The input objects themselves are
	 * changed and added: for "enum", typeId names the enum class and the value is converted by
	 * EnumUtil.valueOf, and if the class is not found the value stays as is. For "date", the value
	 * becomes a Date through DateSerializeUtil with Timestamp.class.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<ItemCondition> toItemConditions(List<GenItemCondition> conditions){
		if (CollectionUtils.isEmpty(conditions)) {
			return null;
		}
		List<ItemCondition> conditionList = new ArrayList<ItemCondition>();
		for (GenItemCondition genItemCondition : conditions) {
			if ("enum".equals(genItemCondition.getDataType())) {
				Class enumClass = null;
				try {
					enumClass = Class.forName(genItemCondition.getTypeId());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				if (enumClass != null) {
					// A value whose string form is not an integer throws NumberFormatException.
					int value = Integer.parseInt(String.valueOf(genItemCondition.getValue()));
					Enum enu = EnumUtil.valueOf(enumClass, value);
					genItemCondition.setValue(enu);
				}
				
			}else if ("date".equals(genItemCondition.getDataType())) {
				Date date = (Date) DateSerializeUtil.toDateObject(genItemCondition.getValue(), Timestamp.class);
				genItemCondition.setValue(date);
			}
			conditionList.add(genItemCondition);
		}
		
		return conditionList;
	}

}
