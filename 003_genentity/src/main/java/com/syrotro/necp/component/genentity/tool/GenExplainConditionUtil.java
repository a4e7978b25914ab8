/*
 * Translates lists of ItemCondition filters and sort strings into HQL fragments. Each filter's
 * operator string is parsed as an integer code and mapped to one comparison clause, and every
 * clause starts with " and ", so the caller must either put it after a base condition or strip the
 * first "and" (see ItemConditionUtil.createWhereCondition). explainCondition writes values
 * straight into the text, while explainConditionOption emits named placeholders and returns the
 * values in a parameter map inside a QueryOption.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.core.framework.tool.QueryOption;
import com.syrotro.ecp.service.date.EcpDate;
import com.syrotro.ecp.service.exception.EcpRuntimeException;
import com.syrotro.ecp.service.tool.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将传过来的条件对象转成HQL
 * 
 */
public final class GenExplainConditionUtil {

	private GenExplainConditionUtil() {
	}

	/***条件值****/
	public static final int ZERO = 0;
	/**
	 * Codes are matched against Integer.parseInt of the condition's operator, so operators are
	 * held as decimal strings such as "7" for IN; a non-numeric operator throws
	 * NumberFormatException and an unlisted code adds no clause.
	 */
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;
	public static final int SIX = 6;
	public static final int IN = 7;
	public static final int IS_NULL = 8;
	public static final int IS_NOT_NULL = 9;
	public static final int NOT_IN = 10;
	public static final int NOT_INCLUDE = 11;
	
	/**
	 * Returns "" for a null list. Values are concatenated as they are, so a string value must
	 * already carry its own quotes; SIX and NOT_INCLUDE wrap it in '%...%', e.g. field a.name,
	 * code 6, value x gives " and a.name like '%x%'".
	 */
	public static String explainCondition(List<ItemCondition> filters) {
		if (filters == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer("");
		for (ItemCondition vo : filters) {
			int operator = Integer.parseInt(vo.getOperator());
			switch (operator) {
			case ZERO:
				sb.append(" and " + vo.getConditionField() + " = " + vo.getValue());
				break;
			case ONE:
				sb.append(" and " + vo.getConditionField() + " <> " + vo.getValue());
				break;
			case TWO:
				sb.append(" and " + vo.getConditionField() + " > " + vo.getValue());
				break;
			case THREE:
				sb.append(" and " + vo.getConditionField() + " < " + vo.getValue());
				break;
			case FOUR:
				sb.append(" and " + vo.getConditionField() + " >= " + vo.getValue());
				break;
			case FIVE:
				sb.append(" and " + vo.getConditionField() + " <= " + vo.getValue());
				break;
			case SIX:
				sb.append(" and " + vo.getConditionField() + " like '%" + vo.getValue() + "%'");
				break;
			case IN:
				sb.append(" and " + vo.getConditionField() + " in (" + vo.getValue() + ")");
				break;
			case IS_NULL:
				sb.append(" and " + vo.getConditionField() + " is null");
				break;
			case IS_NOT_NULL:
				sb.append(" and " + vo.getConditionField() + " is not null");
				break;
			case NOT_IN:
				sb.append(" and " + vo.getConditionField() + " not in (" + vo.getValue() + ")");
				break;
			case NOT_INCLUDE:
				sb.append(" and " + vo.getConditionField() + " not like '%" + vo.getValue() + "%'");
				break;
			}
		}
		return sb.toString();
	}
	
	public static QueryOption explainConditionOption(List<ItemCondition> filters){
		QueryOption option = new QueryOption();
		Map<String, Object> param = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer("");
		// A null or empty list still yields an option with empty HQL and an empty map.
		if (filters == null || filters.size() < ONE) {
			option.setHql(sb.toString());
			option.setParam(param);
			return option;
		}
		for (int index = 0; index < filters.size(); index ++){
			ItemCondition vo = filters.get(index);
			int operator = Integer.parseInt(vo.getOperator());
			// Placeholder names are the field with dots turned into underscores plus the list
			// index, so a.name at index 2 becomes a_name2 and two filters on the same field never
			// share a name.
			String paramName = vo.getConditionField().replaceAll("[.]", "_") + index;
			param.put(paramName, vo.getValue());
			switch (operator) {
				case ZERO:
					// Equality against a Date is widened to the half-open range from the value to
					// one day later, with the end bound stored under paramName + "_EndDate".
					if (vo.getValue() instanceof Date) {
						Date value = (Date) vo.getValue();
						EcpDate ecpDate = new EcpDate(value);
						ecpDate.addDay(1);
						param.put(paramName + "_EndDate", ecpDate.toDate());
						sb.append(" and " + vo.getConditionField() + " >= :" + paramName);
						sb.append(" and " + vo.getConditionField() + " <:" + paramName + "_EndDate");
					}else {
						sb.append(" and " + vo.getConditionField() + " = :" + paramName);
					}
					break;
				case ONE:
					sb.append(" and " + vo.getConditionField() + " <> :" + paramName);
					break;
				case TWO:
					sb.append(" and " + vo.getConditionField() + " > :" + paramName);
					break;
				case THREE:
					sb.append(" and " + vo.getConditionField() + " < :" + paramName);
					break;
				case FOUR:
					sb.append(" and " + vo.getConditionField() + " >= :" + paramName);
					break;
				case FIVE:
					sb.append(" and " + vo.getConditionField() + " <= :" + paramName);
					break;
				case SIX:
					// The value is cast to String, passed through SpecificationUtils.escapeLike,
					// wrapped in % signs and then overwrites the raw value; ESCAPE '/' declares
					// the escape character the pattern uses.
					String likeValue = "%" + SpecificationUtils.escapeLike((String)param.get(paramName)) + "%";
					sb.append(" and " + vo.getConditionField() + " like :" + paramName + " ESCAPE '/'" );
					param.put(paramName, likeValue);
					break;
				case IN:
					sb.append(" and " + vo.getConditionField() + " in (:" + paramName + ")");
					break;
				case IS_NULL:
					sb.append(" and " + vo.getConditionField() + " is null");
					// Null checks have no placeholder, so the value put above is removed and the
					// map holds only names present in the HQL.
					param.remove(paramName);
					break;
				case IS_NOT_NULL:
					sb.append(" and " + vo.getConditionField() + " is not null");
					param.remove(paramName);
					break;
				case NOT_IN:
					sb.append(" and " + vo.getConditionField() + " not in (:" + paramName + ")");
					break;
				case NOT_INCLUDE:
					// Wraps the raw value as %value% by string concatenation.
					String notLikeValue = "%"+param.get(paramName)+"%";
					sb.append(" and " + vo.getConditionField() + " not like :" + paramName);
					param.put(paramName, notLikeValue);
					break;
			}
		}
		
		option.setHql(sb.toString());
		option.setParam(param);
		return option;
	}

	/**
	 * 将排序条件字符串转换成HQL
	 */
	public static QueryOption explainSort(String sort, String dsc) {
		// Splits both strings on commas and pairs them by position, e.g. sort "a,b" with dsc
		// "asc,desc" gives " order by a asc,b desc". An empty sort gives " " as HQL, and differing
		// counts throw EcpRuntimeException. Only the HQL is set on the returned option.
		QueryOption option = new QueryOption();
		if (StringUtil.isEmpty(sort)) {
			option.setHql(" ");
			return option;
		}
		String[] columnList = sort.split(",");
		String[] dscList = dsc.split(",");
		if (columnList.length != dscList.length) {
			throw new EcpRuntimeException("explainSort", "explainSort.sort.dsc,sort.length<>dsc.length");
		}
		
		StringBuilder orderHql = new StringBuilder(" order by ");
		int len = columnList.length;
		for (int i = 0; i < len; i++) {
			if (i > 0) {
				orderHql.append(",");
			}
			orderHql.append(columnList[i] + " " + dscList[i]);
		}
		
		option.setHql(orderHql.toString());
		
		return option;
	}

}
