/*
 * Tests GenExplainConditionUtil, which turns conditions into an HQL fragment of " and ..." clauses
 * with named parameters. The file also covers the text-only form that inlines values and the sort
 * clause builder.
 */
package com.syrotro.necp.component.genentity.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.core.framework.tool.QueryOption;
import com.syrotro.ecp.service.exception.EcpRuntimeException;

/** GenExplainConditionUtil：条件转成带命名参数的HQL */
class GenExplainConditionUtilTest {

	/**
	 * Operators are numeric codes sent as strings. The expected HQL shows 0 as equal, 6 as like, 8
	 * as is null, 10 as not in and 11 as not like.
	 */
	private static ItemCondition condition(String field, int operator, Object value) {
		ItemCondition condition = new ItemCondition();
		condition.setConditionField(field);
		condition.setOperator(String.valueOf(operator));
		condition.setValue(value);
		return condition;
	}

	@Test
	void equalDateIsTheWholeDayAndLikeIsEscaped() {
		QueryOption option = GenExplainConditionUtil.explainConditionOption(Arrays.asList(
				condition("day", 0, Timestamp.valueOf("2024-05-01 00:00:00")), condition("NAME", 6, "5%_off")));
		// Equal on a midnight Timestamp becomes a half-open day range: day0 holds the value and
		// day0_EndDate the next midnight. Each parameter name is the field plus the condition's
		// index, so NAME at index 1 gives NAME1.
		assertEquals(" and day >= :day0 and day <:day0_EndDate and NAME like :NAME1 ESCAPE '/'", option.getHql());
		assertEquals(Timestamp.valueOf("2024-05-02 00:00:00").getTime(), ((java.util.Date) option.getParam().get("day0_EndDate")).getTime());
		// Like wraps the value in % and escapes its own % and _ with '/', matching the ESCAPE '/'
		// clause: "5%_off" becomes "%5/%/_off%".
		assertEquals("%5/%/_off%", option.getParam().get("NAME1"));
	}

	@Test
	void nullTestsTakeNoParameterAndPathsNameTheirParameterWithUnderscores() {
		QueryOption option = GenExplainConditionUtil.explainConditionOption(Arrays.asList(
				condition("a.b", 8, null), condition("a.b", 10, Arrays.asList(1, 2)), condition("c", 11, "x")));
		// Dots in a path become underscores in the parameter name, so a.b at index 1 gives a_b1.
		// The is-null test uses up index 0 but adds no parameter.
		assertEquals(" and a.b is null and a.b not in (:a_b1) and c not like :c2", option.getHql());
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("a_b1", Arrays.asList(1, 2));
		param.put("c2", "%x%");
		assertEquals(param, option.getParam());
		assertEquals("", GenExplainConditionUtil.explainConditionOption(Collections.<ItemCondition>emptyList()).getHql());
	}

	@Test
	void textFormKeepsNotIn() {
		// The text form writes the value into the HQL, keeping the not in operator.
		assertEquals(" and a not in (1,2)", GenExplainConditionUtil.explainCondition(Arrays.asList(condition("a", 10, "1,2"))));
	}

	@Test
	void sortNeedsOneDirectionPerColumn() {
		assertEquals(" order by a asc,b desc", GenExplainConditionUtil.explainSort("a,b", "asc,desc").getHql());
		// Two columns with a single direction throw EcpRuntimeException.
		assertThrows(EcpRuntimeException.class, () -> GenExplainConditionUtil.explainSort("a,b", "asc"));
	}
}
