package com.syrotro.necp.component.genentity.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.boot.test.web.client.TestRestTemplate;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.NecpApplication;
import com.syrotro.necp.component.genentity.annotation.SceneDesc;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.features.service.spec.IFeatureExecutor;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.tool.SceneUtil;

/** J24: 实体事件经特性订阅者执行所配特性；请求的场景Id带到特性查找，且不留给同一线程的下一个请求 */
@SpringBootTest(classes = { NecpApplication.class, FeatureEventsTest.Config.class }, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "server.tomcat.threads.max=1")
class FeatureEventsTest {
	private static final String OBJ = "/service/genentity/features/FeatureObjectService";

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private IFeatureDescContext featureDescContext;

	@Autowired
	private SceneProbe sceneProbe;

	@TestConfiguration
	static class Config {
		@Bean
		SceneProbe sceneProbe() {
			return new SceneProbe();
		}
	}

	public static class SceneProbe {
		@SceneDesc(name = "probe", gid = "s2")
		public String sceneId() {
			return SceneUtil.getCurrentSceneId();
		}
	}

	/** 返回事件类型与当前场景 */
	public static class SceneFeature implements IFeatureExecutor<String> {
		@Override
		public String execute(FeatureContext context, String classId, String typeId, List<FeatureObject> features, IDataModel data) {
			return context.getEventType() + "@" + SceneUtil.getCurrentSceneId();
		}

		@Override
		public String execute(FeatureContext context, MetaModelVO metaModel, List<FeatureObject> features, IDataModel data) {
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	private Map save(String fields, String query) {
		return rest.postForObject(OBJ + "/saveReturn" + query, JSON.parseObject("{\"modelState\":4," + fields + "}"), Map.class);
	}

	@SuppressWarnings("rawtypes")
	private Map find(Object gid, String query) {
		return rest.getForObject(OBJ + "/findOrNewWithSub?classId=necp.featureobject&typeId=featureobject&gid=" + gid + query, Map.class);
	}

	private void feature(String gid, FeaturesTypeEnum type, String dataId) {
		FeatureDesc desc = new FeatureDesc();
		desc.setGid(gid);
		desc.setType(type);
		desc.setApiPath(SceneFeature.class.getName());
		featureDescContext.save(desc);
		save("\"classId\":\"necp.featureobject\",\"typeId\":\"featureobject\",\"sceneId\":\"s1\",\"descGid\":\"" + gid
				+ "\",\"dataId\":\"" + dataId + "\"", "");
	}

	@Test
	@SuppressWarnings("rawtypes")
	void featuresOfTheRequestSceneRunBeforeOrAfterByTypeAndNoSceneIsLeftBehind() {
		feature("j24-compute", FeaturesTypeEnum.Compute, "caption");
		feature("j24-handle", FeaturesTypeEnum.Handle, "expDesc");
		Map x = save("\"classId\":\"j24\"", "");
		Map w = save("\"classId\":\"j24\"", "");
		assertEquals(Arrays.asList(null, null), Arrays.asList(x.get("caption"), x.get("expDesc")));

		Map found = find(x.get("gid"), "&sceneId=s1");
		assertEquals(Arrays.asList(null, "after_query@s1"), Arrays.asList(found.get("caption"), found.get("expDesc")));
		Map y = save("\"classId\":\"j24\"", "?sceneId=s1");
		assertEquals(Arrays.asList("before_add@s1", "after_query@s1"), Arrays.asList(y.get("caption"), y.get("expDesc")));
		assertNull(find(w.get("gid"), "").get("expDesc"));
	}

	@Test
	void sceneDescSetsTheSceneForTheMethodOnly() {
		assertEquals(Arrays.asList("s2", "0"), Arrays.asList(sceneProbe.sceneId(), SceneUtil.getCurrentSceneId()));
	}
}
