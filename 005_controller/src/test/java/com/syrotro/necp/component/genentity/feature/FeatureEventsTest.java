/*
 * Sends dc_demo_sum entities of class demo, type sum, through the genDynamic REST service and
 * checks which DemoYSFeature descriptors run on save and on find. Each feature call registers a
 * descriptor and binds it to a scene and a target property. The save and find calls then read C
 * and D back through cd. Tomcat is held to one thread, so requests run one after another on the
 * same thread, and a scene id left behind by one request would show in the next.
 */
package com.syrotro.necp.component.genentity.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Bean;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.NecpApplication;
import com.syrotro.necp.component.genentity.annotation.SceneDesc;
import com.syrotro.necp.component.genentity.features.impl.context.DemoYSFeature;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.tool.SceneUtil;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.stubs.StubServer;

/**
 * 动态实体（替身的 demo/sum：A、B、C、D）的事件经特性订阅者执行所配的 DemoYSFeature；
 * 请求的场景Id带到特性查找，且不留给同一线程的下一个请求
 */
@SpringBootTest(classes = { NecpApplication.class, FeatureEventsTest.Config.class }, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "server.tomcat.threads.max=1")
class FeatureEventsTest {
	private static final String DYN = "/service/component/genentity/genDynamic";

	// Static because the @BeforeAll and @AfterAll methods that start and stop it are static.
	private static HttpServer standIn;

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

	// Obtained as a bean from Config, so sceneId() is called on the container's bean rather than
	// on a plain new instance.
	public static class SceneProbe {
		@SceneDesc(name = "probe", gid = "s2")
		public String sceneId() {
			return SceneUtil.getCurrentSceneId();
		}
	}

	@BeforeAll
	static void startStandIn() throws IOException {
		// Set before any test runs. The gateway then points at the stub server on its free port,
		// and stopStandIn clears it again.
		System.setProperty("necp.genentity", "true");
		standIn = StubServer.start("../stubs/data.json", 0);
		ServerProps.setProperty(MappService.GATEWAY, "http://127.0.0.1:" + standIn.getAddress().getPort());
	}

	@AfterAll
	static void stopStandIn() {
		standIn.stop(0);
		ServerProps.setProperty(MappService.GATEWAY, null);
	}

	// Saves a FeatureDesc whose apiPath names DemoYSFeature, then saves a feature object that
	// links it to class demo, type sum, the given scene and the property given as dataId.
	private void feature(String gid, FeaturesTypeEnum type, String sceneId, String dataId) {
		FeatureDesc desc = new FeatureDesc();
		desc.setGid(gid);
		desc.setType(type);
		desc.setApiPath(DemoYSFeature.class.getName());
		featureDescContext.save(desc);
		rest.postForObject("/service/genentity/features/FeatureObjectService/saveReturn", JSON.parseObject("{'modelState':4,"
				+ "'classId':'demo','typeId':'sum','sceneId':'" + sceneId + "','descGid':'" + gid + "','dataId':'" + dataId + "'}"), Map.class);
	}

	@SuppressWarnings("rawtypes")
	private Map save(int a, int b, String query) {
		return rest.postForObject(DYN + "/saveReturn" + query, JSON.parseObject("{'entityName':'dc_demo_sum','gid':-1,'modelState':4,"
				+ "'dynamicProperties':{'A':" + a + ",'B':" + b + "}}"), Map.class);
	}

	@SuppressWarnings("rawtypes")
	private Map find(Map saved, String query) {
		return rest.getForObject(DYN + "/findOrNewWithSub?classId=demo&typeId=sum&gid=" + saved.get("gid") + query, Map.class);
	}

	@SuppressWarnings("rawtypes")
	private static Object[] cd(Map answer) {
		Map values = (Map) answer.get("dynamicProperties");
		return new Object[] { values.get("C"), values.get("D") };
	}

	@Test
	@SuppressWarnings("rawtypes")
	void demoFeatureRunsBeforeOrAfterByTypeInTheRequestSceneOnly() {
		// The Compute feature bound to scene 0 fills C; the Handle feature bound to s1 fills D.
		feature("j24-compute", FeaturesTypeEnum.Compute, "0", "C");
		feature("j24-handle", FeaturesTypeEnum.Handle, "s1", "D");
		Map first = save(1, 2, "");
		// Saved without a scene, C is 1+2 = 3.0 and D stays null, because the Handle feature is
		// bound to s1.
		assertEquals(Arrays.asList(3.0, null), Arrays.asList(cd(first)));
		// Finding the same entity in scene s1 fills D with the stored sum, 3.0.
		assertEquals(Arrays.asList(3.0, 3.0), Arrays.asList(cd(find(first, "&sceneId=s1"))));
		// A save in s1 with A=2 and B=5 fills both C and D with 7.0.
		assertEquals(Arrays.asList(7.0, 7.0), Arrays.asList(cd(save(2, 5, "?sceneId=s1"))));
		// Same thread, no scene: D is null again, so s1 was not kept from the previous request.
		assertNull(cd(find(first, ""))[1]);
		// 出错的请求也不把场景Id与实体名称留给下一个请求
		rest.postForObject(DYN + "/saveReturn?sceneId=s1&classId=demo&typeId=sum", JSON.parseObject("{'entityName':'dc_demo_sum','gid':-1,'modelState':4,'dynamicProperties':{'A':'x'}}"), Map.class);
		// This request names no class or type, so success false shows that the entity name from
		// the failed save above was not carried over to it.
		assertEquals(false, rest.postForObject(DYN + "/findCountByCondition", JSON.parseArray("[]"), Map.class).get("success"));
		assertNull(cd(find(first, ""))[1]);
	}

	@Test
	void sceneDescSetsTheSceneForTheMethodOnly() {
		// The scene is s2 inside the @SceneDesc method and 0 outside it once the method has
		// returned.
		assertEquals(Arrays.asList("s2", "0"), Arrays.asList(sceneProbe.sceneId(), SceneUtil.getCurrentSceneId()));
	}
}
