/*
 * Turns a list of ItemCondition into an HQL fragment of " and ..." clauses plus a named-parameter
 * map, returned as a QueryOption. Each parameter is named after its field, with dots replaced by
 * underscores, followed by the item's index, so repeated fields get distinct names.
 */
package com.syrotro.ecp.core.framework.tool;

import com.syrotro.ecp.core.framework.model.ItemCondition;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询条件转成带命名参数的HQL（" and 字段 运算 :参数"）
 * 运算代码：0 =，1 <>，2 >，3 <，4 >=，5 <=，6 like，7 in，8 is null，9 is not null，10 not in，11 not like
 */
public final class ExplainConditionUtil {

	private ExplainConditionUtil() {
	}

	private static final String[] OPERATORS = { " = ", " <> ", " > ", " < ", " >= ", " <= " };

	public static QueryOption explainConditionOption(List<ItemCondition> filters) {
		// A null list yields an empty HQL string and an empty map.
		StringBuilder hql = new StringBuilder();
		Map<String, Object> param = new HashMap<String, Object>();
		for (int i = 0; filters != null && i < filters.size(); i++) {
			ItemCondition vo = filters.get(i);
			String field = vo.getConditionField();
			// Only identifier paths such as a.b_c are accepted, because the field text is joined
			// directly into the HQL.
			if (field == null || !field.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
				throw new IllegalArgumentException("Invalid condition field: " + field);
			}
			// For example, field "org.id" at index 2 becomes the parameter org_id2.
			String name = field.replace('.', '_') + i;
			Object value = vo.getValue();
			int operator = Integer.parseInt(vo.getOperator());
			// A Date with operator 0 becomes a half-open range from that instant up to one
			// calendar day later, bound as name and name_EndDate.
			if (operator == 0 && value instanceof Date) {
				// 日期相等按当天
				Calendar end = Calendar.getInstance();
				end.setTime((Date) value);
				end.add(Calendar.DATE, 1);
				hql.append(" and ").append(field).append(" >= :").append(name)
						.append(" and ").append(field).append(" < :").append(name).append("_EndDate");
				param.put(name, value);
				param.put(name + "_EndDate", end.getTime());
			} else if (operator >= 0 && operator <= 5) {
				hql.append(" and ").append(field).append(OPERATORS[operator]).append(':').append(name);
				param.put(name, value);
			} else if (operator == 6 || operator == 11) {
				// Escapes with "/" so that a literal %, _ or / in the value matches itself, then
				// wraps the value for a contains match. For example, 50% becomes %50/%%.
				String escaped = String.valueOf(value).replace("/", "//").replace("%", "/%").replace("_", "/_");
				hql.append(" and ").append(field).append(operator == 6 ? " like :" : " not like :").append(name).append(" ESCAPE '/'");
				param.put(name, "%" + escaped + "%");
			} else if (operator == 7 || operator == 10) {
				hql.append(" and ").append(field).append(operator == 7 ? " in (:" : " not in (:").append(name).append(')');
				param.put(name, value);
			} else if (operator == 8 || operator == 9) {
				hql.append(" and ").append(field).append(operator == 8 ? " is null" : " is not null");
			}
		}
		QueryOption option = new QueryOption();
		option.setHql(hql.toString());
		option.setParam(param);
		return option;
	}
}
