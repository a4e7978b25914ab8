/*
 * Tests two things. ItemConditionUtil.toItemConditions turns client conditions into framework
 * conditions, converting enum codes to enum constants and date strings to Timestamps while passing
 * other values through. SpecificationUtils offers two ways of escaping like wildcards.
 */
package com.syrotro.necp.component.genentity.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;

/** ItemConditionUtil 的值转换与 SpecificationUtils 的 like 转义 */
class ConditionRulesTest {

	/**
	 * Every case uses field "f" and operator "0"; only the type hint and the value vary.
	 */
	private static GenItemCondition condition(String dataType, String typeId, Object value) {
		GenItemCondition condition = new GenItemCondition();
		condition.setConditionField("f");
		condition.setOperator("0");
		condition.setDataType(dataType);
		condition.setTypeId(typeId);
		condition.setValue(value);
		return condition;
	}

	@Test
	void enumAndDateValuesAreConverted() {
		List<ItemCondition> converted = ItemConditionUtil.toItemConditions(Arrays.asList(
				condition("enum", FeaturesTypeEnum.class.getName(), "1"),
				condition("date", null, "2024-05-01 08:30:00"),
				condition("string", null, "x")));
		// Code "1" with the FeaturesTypeEnum class name as typeId resolves to its Event constant.
		assertEquals(FeaturesTypeEnum.Event, converted.get(0).getValue());
		assertEquals(Timestamp.valueOf("2024-05-01 08:30:00"), converted.get(1).getValue());
		assertEquals("x", converted.get(2).getValue());
	}

	@Test
	void unknownEnumClassLeavesTheValueAndNoConditionsGiveNull() {
		List<ItemCondition> converted = ItemConditionUtil.toItemConditions(
				Collections.singletonList(condition("enum", "no.such.Enum", "1")));
		// A class name that cannot be loaded keeps the raw string instead of failing, and an empty
		// input list yields null rather than an empty list.
		assertEquals("1", converted.get(0).getValue());
		assertNull(ItemConditionUtil.toItemConditions(Collections.<GenItemCondition>emptyList()));
	}

	@Test
	void likeWildcardsAreEscapedLiterally() {
		// escapeLike puts '/' before each '/', '%' and '_', so "a/b%c_d" becomes "a//b/%c/_d".
		// escapeStr does the same with a backslash.
		assertEquals("a//b/%c/_d", SpecificationUtils.escapeLike("a/b%c_d"));
		assertEquals("a\\/b\\%c\\_d", SpecificationUtils.escapeStr("a/b%c_d"));
	}
}
