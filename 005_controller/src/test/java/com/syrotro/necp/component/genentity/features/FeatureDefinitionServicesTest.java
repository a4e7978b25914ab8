/*
 * Exercises the feature object and feature description REST services and the feature description
 * context: saving, finding by gid, counting and paging by condition lists, and deleting.
 * Conditions are sent as JSON arrays of conditionField, operator and value, plus dataType and
 * typeId where the value needs converting. Counts and pages are checked against the rows saved in
 * class j19.
 */
package com.syrotro.necp.component.genentity.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import com.alibaba.fastjson.JSON;
import com.syrotro.necp.NecpApplication;
import com.syrotro.necp.component.genentity.feature.domain.model.FeatureDescVO;
import com.syrotro.necp.component.genentity.features.impl.context.FeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureObjectContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.tool.ItemConditionUtil;

/** 特性定义的 REST 服务与特性描述聚合 */
@SpringBootTest(classes = NecpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FeatureDefinitionServicesTest {
	private static final String OBJ = "/service/genentity/features/FeatureObjectService";
	private static final String DESC = "/service/necp/mapp/component/genentity/features/FeatureDescService";
	private static final String CT = "?classId=necp.featureobject&typeId=featureobject";

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private FeatureDescContext featureDescContext;

	@Autowired
	private IFeatureObjectContext featureObjectContext;

	@SuppressWarnings("rawtypes")
	private Map saveObject(String typeId, String caption, int level) {
		return rest.postForObject(OBJ + "/saveReturn", JSON.parseObject("{\"modelState\":4,\"classId\":\"j19\",\"typeId\":\""
				+ typeId + "\",\"caption\":\"" + caption + "\",\"level\":" + level + "}"), Map.class);
	}

	/**
	 * The answer is read as Object, so a count arrives as an Integer and is compared with an int
	 * literal.
	 */
	private Object post(String path, String conditions) {
		return rest.postForObject(path, JSON.parseArray(conditions), Object.class);
	}

	@Test
	@SuppressWarnings("rawtypes")
	void featureObjectsAreSavedFoundAndQueried() {
		// Three objects in class j19: captions a_1 and ab1 of type t1, and a_3 of type t2.
		Map saved = saveObject("t1", "a_1", 1);
		saveObject("t1", "ab1", 2);
		saveObject("t2", "a_3", 3);
		assertEquals("a_1", saved.get("caption"));
		// Sent with modelState 4, the saved object comes back with modelState 0.
		assertEquals(0, saved.get("modelState"));

		Map found = rest.getForObject(OBJ + "/findOrNewWithSub" + CT + "&gid=" + saved.get("gid"), Map.class);
		assertEquals("a_1", found.get("caption"));
		// An unknown gid gives a new object that carries that gid and modelState 4, instead of
		// null.
		Map fresh = rest.getForObject(OBJ + "/findOrNewWithSub" + CT + "&gid=nosuch", Map.class);
		assertEquals(Arrays.asList("nosuch", 4), Arrays.asList(fresh.get("gid"), fresh.get("modelState")));

		assertEquals(2, rest.getForObject(OBJ + "/findByClassIdAndType?classId=j19&typeId=t1", List.class).size());
		// a_1 and a_3 match but ab1 does not, so the underscore in a_ is matched as itself and not
		// as a one-character wildcard, which gives a count of 2.
		String like = "[{\"conditionField\":\"caption\",\"operator\":\"6\",\"value\":\"a_\"},"
				+ "{\"conditionField\":\"classId\",\"operator\":\"0\",\"value\":\"j19\"}]";
		assertEquals(2, post(OBJ + "/findCountByCondition" + CT, like));
		String in = "[{\"conditionField\":\"typeId\",\"operator\":\"7\",\"value\":[\"t1\",\"t2\"]},"
				+ "{\"conditionField\":\"classId\",\"operator\":\"0\",\"value\":\"j19\"}]";
		// Types t1 and t2 in j19 give three rows. With pageSize 2, page 1 holds only the third
		// row, so pages are counted from 0.
		List page = (List) post(OBJ + "/findPageByCondition" + CT + "&page=1&pageSize=2", in);
		assertEquals(1, page.size());
	}

	@Test
	void featureDescriptionAggregateIsSavedFoundAndDeletedThroughItsContext() {
		FeatureDescVO vo = new FeatureDescVO();
		vo.setGid("desc-j19");
		vo.setName("j19 desc");
		vo.setType(FeaturesTypeEnum.Event);
		vo.setConfig(new FeatureConfig());
		FeatureParameter p1 = new FeatureParameter();
		p1.setName("config");
		FeatureParameter p2 = new FeatureParameter();
		p2.setName("b");
		vo.setParameters(Arrays.asList(p1, p2));
		featureDescContext.saveVO(vo, "u1");

		FeatureDescVO loaded = featureDescContext.findVO("desc-j19");
		assertEquals(2, loaded.getParameters().size());
		// The loaded description's configId matches the gid of the config it loads with.
		assertEquals(loaded.getConfigId(), loaded.getConfig().getGid());
		// An enum condition on type, given by its value with FeaturesTypeEnum as typeId, plus a
		// date condition on createTime; only this description matches both.
		String enumAndDate = "[{\"conditionField\":\"type\",\"operator\":\"0\",\"value\":\"1\",\"dataType\":\"enum\","
				+ "\"typeId\":\"" + FeaturesTypeEnum.class.getName() + "\"},"
				+ "{\"conditionField\":\"createTime\",\"operator\":\"4\",\"value\":\"2020-01-01\",\"dataType\":\"date\"}]";
		assertEquals(1, post(DESC + "/findCountByCondition" + CT, enumAndDate));

		featureDescContext.deleteVO("desc-j19", "u1");
		assertNull(featureDescContext.findVO("desc-j19"));
		// After deleteVO the same conditions count 0, so the row is gone from these queries as
		// well as from findVO.
		assertEquals(0, post(DESC + "/findCountByCondition" + CT, enumAndDate));
	}

	/** SpecificationUtils: 比较按值的类型（数字、文本）进行，多个条件以 and 连接 */
	@Test
	void comparisonConditionsFollowTheValueType() {
		saveObject("c", "apple", 1);
		saveObject("c", "banana", 2);
		saveObject("c", "cherry", 3);
		// Two of the levels 1, 2 and 3 meet both numeric conditions on level.
		long numbers = featureObjectContext.findCountByConditions(null, null, Arrays.asList(
				ItemConditionUtil.createEq("typeId", "c"), ItemConditionUtil.create("level", "4", 2),
				ItemConditionUtil.create("level", "5", 3)));
		// In text order, apple and banana sort before c and cherry sorts after it. Dropping apple
		// leaves banana, so the count is 1.
		long texts = featureObjectContext.findCountByConditions(null, null, Arrays.asList(
				ItemConditionUtil.createEq("typeId", "c"), ItemConditionUtil.createLt("caption", "c"),
				ItemConditionUtil.createNotEq("caption", "apple")));
		assertEquals(Arrays.asList(2L, 1L), Arrays.asList(numbers, texts));
	}
}
