package com.syrotro.necp.component.genentity.dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.NecpApplication;
import com.syrotro.necp.component.genentity.dynamic.context.IGenDynamicSuperEntityContext;
import com.syrotro.necp.component.genentity.dynamic.context.IGenDynamicSuperTreeNodeEntityContext;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperTreeNodeEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicTreeNodeEntityContext;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.component.genentity.tool.EntityNameThreadLocalUtil;
import com.syrotro.necp.core.service.dcispec.PageModel;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.stubs.StubServer;

/** 动态实体，元模型取自替身服务（stubs/data.json 的 dem.metaModels） */
@SpringBootTest(classes = NecpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DynamicEntityTest {
	private static final String DYN = "/service/component/genentity/genDynamic";
	/**
	 * Resolved against the working directory, one level above the module.
	 */
	private static final String DATA = "../stubs/data.json";

	private static HttpServer standIn;

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private JdbcTemplate jdbc;

	@Autowired
	private IGenDynamicSuperTreeNodeEntityContext treeContext;

	@Autowired
	private IGenDynamicSuperEntityContext orderContext;

	@BeforeAll
	static void startStandIn() throws IOException {
		System.setProperty("necp.genentity", "true");
		standIn = gateway(StubServer.start(DATA, 0));
	}

	@AfterAll
	static void stopStandIn() {
		standIn.stop(0);
		ServerProps.setProperty(MappService.GATEWAY, null);
	}

	private static HttpServer gateway(HttpServer server) {
		ServerProps.setProperty(MappService.GATEWAY, "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	private <T> T post(String path, String json, Class<T> type) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// Bodies are written with single quotes, which become double quotes here, so no value may
		// contain a quote itself. A null json sends no body.
		return rest.postForObject(path, new HttpEntity<>(json == null ? null : json.replace('\'', '"'), headers), type);
	}

	private static String order(String name, Object amount, String subs) {
		// Builds a new dc_demo_order body: gid -1 with modelState 4, as every insert here uses,
		// plus NAME and AMOUNT. subs is appended raw inside dynamicProperties, so it must be empty
		// or start with a comma.
		return "{'entityName':'dc_demo_order','gid':-1,'modelState':4,'dynamicProperties':{'NAME':'" + name + "','AMOUNT':" + amount + subs + "}}";
	}

	@SuppressWarnings("rawtypes")
	private static Map props(Object model) {
		// Reads the dynamicProperties map of a model returned as a plain JSON map.
		return (Map) ((Map) model).get("dynamicProperties");
	}

	@SuppressWarnings("rawtypes")
	private static String products(Map order) {
		// Collects the PRODUCT of each LINES row and sorts the values, so the result does not
		// depend on load order; for example "[j21-apple, j21-pear]".
		return ((List<?>) props(order).get("LINES")).stream().map(l -> props(l).get("PRODUCT")).sorted().collect(Collectors.toList()).toString();
	}

	private int count(String sql, Object... args) {
		// Reads from the database directly, bypassing the service, to check what was written.
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	void savedRowsAreFoundChangedAndDeleted() {
		// Saving with gid -1 returns the generated gid.
		Integer gid = post(DYN + "/save", order("j20", 12.5, ""), Integer.class);
		assertEquals("j20", props(rest.getForObject(DYN + "/find/demo/order/" + gid, Map.class)).get("NAME"));
		post(DYN + "/update", "{'entityName':'dc_demo_order','gid':" + gid + ",'modelState':8,'dynamicProperties':{'NAME':'j20b'}}", Integer.class);
		// The query form with classId, typeId and gid finds the same row as the path form, here
		// after an update (modelState 8) that changed only NAME.
		assertEquals("j20b", props(rest.getForObject(DYN + "/find?classId=demo&typeId=order&gid=" + gid, Map.class)).get("NAME"));
		// addList 的每行从序列取得各自的 gid
		assertEquals(2L, post(DYN + "/addList", "[" + order("j20-list", 1, "") + "," + order("j20-list", 2, "") + "]", Long.class));
		// Counting distinct GIDs shows that the two rows did not share one key.
		assertEquals(2, count("select count(distinct GID) from T_DEMO_ORDER where NAME = 'j20-list'"));
		post(DYN + "/deleteGid?classId=demo&typeId=order&gid=" + gid, null, Long.class);
		// After deleteGid, find returns no body, which is read as null.
		assertNull(rest.getForObject(DYN + "/find/demo/order/" + gid, Map.class));
	}

	@Test
	@SuppressWarnings("rawtypes")
	void subRowsAndSelectedRowsAreLinkedFoundAndDeletedWithTheirMaster() {
		// LINES and TAGS are sub-entity lists inside the order's properties, each row new with
		// modelState 4.
		String subs = ",'LINES':[{'modelState':4,'dynamicProperties':{'PRODUCT':'j21-apple','QTY':3}},"
				+ "{'modelState':4,'dynamicProperties':{'PRODUCT':'j21-pear','QTY':1}}],'TAGS':[{'modelState':4,'dynamicProperties':{'NAME':'j21-red'}}]";
		Integer gid = post(DYN + "/save", order("j21", 1, subs), Integer.class);
		Map found = rest.getForObject(DYN + "/findOrNewWithSub?classId=demo&typeId=order&gid=" + gid, Map.class);
		assertEquals("[j21-apple, j21-pear]", products(found));
		assertEquals("j21-red", props(((List) props(found).get("TAGS")).get(0)).get("NAME"));
		// Three relation rows link the order to its two lines and its one tag.
		assertEquals(3, count("select count(*) from NECP_TS_EF_ENTITY_RELATION where ENTITY_GID = ?", String.valueOf(gid)));

		// 主实体修改时删除一条子表行
		Object pear = ((List<?>) props(found).get("LINES")).stream().filter(l -> "j21-pear".equals(props(l).get("PRODUCT"))).findFirst().get();
		// The update (8) carries only the pear line, marked 16, which deletes it. The apple line,
		// absent from the list, is kept, and saveReturn answers with the order and its remaining
		// lines.
		Map saved = post(DYN + "/saveReturn", "{'entityName':'dc_demo_order','gid':" + gid + ",'modelState':8,'dynamicProperties':{'NAME':'j21','LINES':[{'gid':'"
				+ ((Map) pear).get("gid") + "','entityName':'dc_demo_order.LINES','modelState':16,'dynamicProperties':{'PRODUCT':'j21-pear','QTY':1}}]}}", Map.class);
		assertEquals("[j21-apple]", products(saved));
		assertEquals(0, count("select count(*) from T_DEMO_ORDER_LINES where PRODUCT = 'j21-pear'"));

		// Deleting the master (16) also removes its relation rows, its line rows and its tag row.
		post(DYN + "/delete", "{'entityName':'dc_demo_order','gid':" + gid + ",'modelState':16}", Integer.class);
		assertEquals(0, count("select count(*) from NECP_TS_EF_ENTITY_RELATION where ENTITY_GID = ?", String.valueOf(gid)));
		assertEquals(0, count("select count(*) from T_DEMO_ORDER_LINES where PRODUCT like 'j21-%'"));
		assertEquals(0, count("select count(*) from T_DEMO_TAG where NAME = 'j21-red'"));
	}

	@Test
	@SuppressWarnings("rawtypes")
	void conditionsAndTreeQueriesSelectTheirRows() {
		post(DYN + "/save", order("j22-a", 3, ""), Integer.class);
		post(DYN + "/save", order("j22-b", 30, ""), Integer.class);
		// 整数值与 decimal 属性比较
		List page = post(DYN + "/findPageByConditions?classId=demo&typeId=order&page=0&pageSize=10",
				"[{'conditionField':'AMOUNT','operator':'2','value':5},{'conditionField':'NAME','operator':'6','value':'j22-'}]", List.class);
		assertEquals("j22-b", props(page.get(0)).get("NAME"));
		assertEquals(1, page.size());
		// Without the amount test both j22- rows are counted.
		assertEquals(2L, post(DYN + "/findCountByConditions?classId=demo&typeId=order", "[{'conditionField':'NAME','operator':'6','value':'j22-'}]", Long.class));

		// Region tree: r2 (code 0101) sits under r1 (01), and r3 (02) is a second root.
		treeContext.saveList("demo", "region", ("[{'gid':'r1','code':'01','name':'North','itemLevel':1,'modelState':4},"
				+ "{'gid':'r2','code':'0101','name':'Harbin','parentId':'r1','itemLevel':2,'modelState':4},"
				+ "{'gid':'r3','code':'02','name':'South','itemLevel':1,'modelState':4}]").replace('\'', '"'));
		// The subtree of code 01 holds the node itself and its child.
		assertEquals("[01, 0101]", codes(treeContext.findTreeNodesIncludeStop("demo", "region", "01")));
		// Of the leaves that are not stopped, 0101 and 02 are returned; 01 has a child and is left
		// out.
		assertEquals("[0101, 02]", codes(treeContext.findLeafNotStop("demo", "region")));
	}

	private static String codes(List<GenDynamicSuperTreeNodeEntity> nodes) {
		return nodes.stream().map(GenDynamicSuperTreeNodeEntity::getCode).collect(Collectors.toList()).toString();
	}

	@Test
	void refreshhbmMapsAnItemAddedToTheType() throws IOException {
		// Saves a tag while the mapping still lacks COLOR.
		post(DYN + "/save", "{'entityName':'dc_demo_tag','gid':-1,'modelState':4,'dynamicProperties':{'NAME':'j23'}}", Integer.class);
		// 设计服务中 tag 类型新增了 COLOR 项
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		for (Object model : data.getJSONObject("dem").getJSONArray("metaModels")) {
			if ("tag".equals(((JSONObject) model).getString("typeId"))) {
				((JSONObject) model).getJSONArray("items").add(JSON.parseObject(
						"{'gid':'it-tag-color','name':'COLOR','dataType':'string','length':20,'mapName':'COLOR'}".replace('\'', '"')));
			}
		}
		Path changed = Files.createTempFile("dem", ".json");
		Files.write(changed, data.toJSONString().getBytes(StandardCharsets.UTF_8));
		HttpServer changedStandIn = gateway(StubServer.start(changed.toString(), 0));
		try {
			// refreshhbm rebuilds the tag mapping from the new meta model, after which COLOR can
			// be saved and read back.
			assertEquals(200, rest.getForEntity("/service/component/genentity/genDynamicManagerService/refreshhbm?classId=demo&typeId=tag", String.class).getStatusCodeValue());
			Integer gid = post(DYN + "/save", "{'entityName':'dc_demo_tag','gid':-1,'modelState':4,'dynamicProperties':{'NAME':'j23b','COLOR':'blue'}}", Integer.class);
			assertEquals("blue", props(rest.getForObject(DYN + "/find/demo/tag/" + gid, Map.class)).get("COLOR"));
		} finally {
			changedStandIn.stop(0);
			gateway(standIn);
			Files.delete(changed);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void listPagesKeepTheirFilterAndTreeQueriesTheEntityNameOfTheThread() {
		Integer gid = post(DYN + "/save", order("j37-a", 1, ",'LINES':[{'modelState':4,'dynamicProperties':{'PRODUCT':'j29-fig','QTY':1}}]"), Integer.class);
		post(DYN + "/save", order("j37-b", 2, ""), Integer.class);
		post(DYN + "/save", order("j37-a", 3, ""), Integer.class);
		GenDynamicSuperEntity model = new GenDynamicSuperEntity();
		model.setEntityName("dc_demo_order");
		// Page 1 of size 1, filtered on NAME j37-a, returns one row but counts both matches. The
		// empty strings are the sort arguments.
		PageModel<GenDynamicSuperEntity> found = orderContext.findListWithPage(model, Collections.<String, Object>singletonMap("NAME", "j37-a"), 1, 1, "", "");
		assertEquals(1, found.getContent().size());
		assertEquals(2, found.getTotalCounts());
		// getAttribute follows the LINES path and gathers each line's PRODUCT into a list.
		assertEquals(Collections.singletonList("j29-fig"), DynamicModelUtil.getAttribute(orderContext.findOrNewWithSub("demo", "order", gid).get(), "LINES.PRODUCT"));

		// A root node marked as stopped.
		treeContext.saveList("demo", "region", "[{'gid':'r91','code':'91','name':'West','itemLevel':1,'stoped':true,'modelState':4}]".replace('\'', '"'));
		// The one-argument tree query takes the entity name from the current thread, so it is set
		// first and removed in finally, leaving nothing on the thread for later tests.
		EntityNameThreadLocalUtil.set("dc_demo_region");
		try {
			// The stopped node is still returned by findTreeNodesIncludeStop.
			assertEquals("[91]", codes(((IGenDynamicTreeNodeEntityContext<GenDynamicSuperTreeNodeEntity, String>) treeContext).findTreeNodesIncludeStop("91")));
		} finally {
			EntityNameThreadLocalUtil.remove();
		}
	}

	@Test
	@SuppressWarnings("rawtypes")
	void oneToOneAndSubTableItemsWithoutLinkRowsAreLoaded() throws IOException {
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		// Shared tail of two item definitions that point at demo/tag with a NAME item; each use
		// closes one item object.
		String tag = "'dataType':'object','refClassId':'demo','refTypeId':'tag','items':[{'name':'NAME','dataType':'string','length':50,'mapName':'NAME'}]}";
		// Adds a note type with a ONE_TO_ONE TAG item, matched from note NAME to tag NAME, and a
		// ONE_TO_MANY TAGS item stored as a sub table.
		data.getJSONObject("dem").getJSONArray("metaModels").add(JSON.parseObject(("{'gid':'mm-note','classId':'demo','typeId':'note','typeDefine':"
				+ "{'classId':'demo','typeId':'note','tableName':'T_DEMO_NOTE','objectType':'BIZ_ENTITY'},'items':[{'name':'NAME','dataType':'string','length':50,'mapName':'NAME'},"
				+ "{'name':'TAG','relationType':'ONE_TO_ONE','entityRelationDesc':{'fieldName':'NAME','foreignFieldName':'NAME'}," + tag + ","
				+ "{'name':'TAGS','relationType':'ONE_TO_MANY','entityRelationTableType':'subTable'," + tag + "]}").replace('\'', '"')));
		Path changed = Files.createTempFile("dem", ".json");
		Files.write(changed, data.toJSONString().getBytes(StandardCharsets.UTF_8));
		HttpServer changedStandIn = gateway(StubServer.start(changed.toString(), 0));
		try {
			// A tag named j21-note exists before the note is saved, so the one-to-one lookup by
			// NAME finds it without any link row.
			post(DYN + "/save", "{'entityName':'dc_demo_tag','gid':-1,'modelState':4,'dynamicProperties':{'NAME':'j21-note'}}", Integer.class);
			Integer gid = post(DYN + "/save", "{'entityName':'dc_demo_note','gid':-1,'modelState':4,'dynamicProperties':{'NAME':'j21-note'}}", Integer.class);
			Map found = rest.getForObject(DYN + "/findOrNewWithSub?classId=demo&typeId=note&gid=" + gid, Map.class);
			assertEquals("j21-note", props(props(found).get("TAG")).get("NAME"));
			// No sub-table rows were saved for the note, so TAGS loads as an empty list.
			assertEquals(0, ((List) props(found).get("TAGS")).size());
		} finally {
			changedStandIn.stop(0);
			gateway(standIn);
			Files.delete(changed);
		}
	}

	@Test
	void pagesCountAllRowsAndOneLongKeyIsQueried() {
		post(DYN + "/save", order("j31-page1", 1, ""), Integer.class);
		post(DYN + "/save", order("j31-page2", 2, ""), Integer.class);
		GenDynamicSuperEntity model = new GenDynamicSuperEntity();
		model.setEntityName("dc_demo_order");
		// With no filter, the total equals every row in T_DEMO_ORDER, including rows written by
		// other tests.
		assertEquals(count("select count(*) from T_DEMO_ORDER"), orderContext.findListWithPage(model, null, 1, 1, "", null).getTotalCounts());
		// A single key map whose NAME is 7800 characters long still runs and matches nothing.
		assertEquals(0, orderContext.findByMultiKeys("demo", "order", Collections.singletonList(Collections.singletonMap("NAME", String.join("", Collections.nCopies(7800, "n"))))).size());
	}
}
