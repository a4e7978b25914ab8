/*
 * Checks how GenDynamicEntityMetaModel turns a meta model into DynamicEntityMetaData, and how that
 * becomes hbm XML. A small Spring context stands in for the environment: a meta-model context that
 * returns the static metaModel, and a mocked DataSource that reports H2, both handed to
 * SpringUtil. Each test parses a JSON meta model, maps it for classId "t" and typeId "order", and
 * compares the table names, properties, child entities and XML.
 */
package com.syrotro.necp.mapp.genentity.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.service.entity.DynamicEntityMetaData;
import com.syrotro.ecp.service.entity.PropertyMetaData;
import com.syrotro.necp.component.genentity.context.IGenMetaModelContext;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntitySub;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.core.service.tool.SpringUtil;
import com.syrotro.necp.mapp.genentity.hbm.GenDynamicEntityHbmResource;

/** 元模型到动态实体映射的规则 */
class GenDynamicEntityMetaModelTest {

	/**
	 * Shared by the stub context and map(); each map call replaces it, so these tests rely on
	 * running one at a time.
	 */
	private static MetaModelVO metaModel;

	@BeforeAll
	static void context() throws Exception {
		GenericApplicationContext context = new GenericApplicationContext();
		// Both methods ignore their arguments and return whatever map() last parsed.
		context.registerBean(IGenMetaModelContext.class, () -> new IGenMetaModelContext() {
			public MetaModelVO getMetaModel(String projectId, String modelId, String version) {
				return metaModel;
			}

			public MetaModelVO getMetaModelByLevel(String projectId, String modelId, int level) {
				return metaModel;
			}
		});
		// Deep stubs make getConnection().getMetaData() return mocks, so the product name at the
		// end of the chain can be stubbed.
		DataSource dataSource = mock(DataSource.class, RETURNS_DEEP_STUBS);
		when(dataSource.getConnection().getMetaData().getDatabaseProductName()).thenReturn("H2");
		context.registerBean(DataSource.class, () -> dataSource);
		// The context is refreshed before SpringUtil receives it, so its beans can be fetched.
		context.refresh();
		new SpringUtil().setApplicationContext(context);
		TopicExtAccess.poClassCache.put("dc_t_order", GenDynamicSuperEntity.class);
	}

	private static DynamicEntityMetaData map(String json) {
		// The JSON in the tests is written with single quotes, and every one becomes a double
		// quote, so no value in it may contain an apostrophe.
		metaModel = JSON.parseObject(json.replace('\'', '"'), MetaModelVO.class);
		return new GenDynamicEntityMetaModel().getDynamicEntityMetaData("t", "order");
	}

	/** 属性名 -> 种类/类型/长度/小数/列名 */
	private static Map<String, String> props(DynamicEntityMetaData meta) {
		// merge joins repeated property names with ", "; for example, the child's two pgid entries
		// become "FK STRING 50 0 null, FIXED STRING 50 0 null".
		Map<String, String> props = new LinkedHashMap<String, String>();
		for (PropertyMetaData p : meta.getProps()) {
			props.merge(p.getPropName(), p.getPropEnum() + " " + p.getPropTypeEnum() + " " + p.getPropTypeLen() + " "
					+ p.getPropTypeDec() + " " + p.getColumnName(), (a, b) -> a + ", " + b);
		}
		return props;
	}

	@Test
	void itemsBecomeTypedPropertiesAndTableItemsBecomeSubEntities() {
		DynamicEntityMetaData meta = map("{'classId':'t','typeId':'order','typeDefine':{'tableName':' t_order '},'items':["
				+ "{'gid':'1','name':'title','dataType':'string','length':2000,'mapName':'TITLE_COL'},"
				+ "{'gid':'2','name':'AMOUNT','dataType':'number','length':18,'scale':2,'mapName':'AMOUNT'},"
				+ "{'gid':'3','name':'QTY','dataType':'number','length':10,'mapName':'QTY'},"
				+ "{'gid':'4','name':'OBJ','dataType':'object'},"
				+ "{'gid':'5','name':'lines','dataType':'table','items':[{'gid':'6','parent':'5','name':'P','dataType':'string','length':9,'mapName':'P'}]}]}");
		// The table name " t_order " is trimmed and upper-cased to T_ORDER.
		assertEquals("T_ORDER", meta.getTableName());
		assertEquals(GenDynamicSuperEntity.class.getName(), meta.getClassName());
		// gid becomes an INTEGER id of length 0; title becomes TITLE with column TITLE_COL; a
		// number with scale 2 becomes BIG_DECIMAL 18 2 and one without scale becomes INTEGER 10 0;
		// the object item OBJ and the table item lines add no property.
		assertEquals("{gid=ID INTEGER 0 0 null, TITLE=DYNAMIC STRING 2000 0 TITLE_COL, AMOUNT=DYNAMIC BIG_DECIMAL 18 2 AMOUNT, QTY=DYNAMIC INTEGER 10 0 QTY}",
				props(meta).toString());

		DynamicEntityMetaData lines = meta.getChilds().values().iterator().next();
		// The one-to-many name is the table item's name upper-cased: lines becomes LINES.
		assertEquals("LINES", meta.getChilds().keySet().iterator().next().getOneToManyName());
		// The child's table is the parent's table plus "_" plus that name, its entity name is the
		// parent's entity name plus "." plus that name, and its class is GenDynamicEntitySub.
		assertEquals("T_ORDER_LINES dc_t_order.LINES " + GenDynamicEntitySub.class.getName(),
				lines.getTableName() + " " + lines.getEntityName() + " " + lines.getClassName());
		// The child gets a STRING id of length 50, pgid twice (as foreign key and as fixed
		// column), a fixed INTEGER sort, and then its own items.
		assertEquals("{gid=ID STRING 50 0 null, pgid=FK STRING 50 0 null, FIXED STRING 50 0 null, sort=FIXED INTEGER 10 0 null, P=DYNAMIC STRING 9 0 P}",
				props(lines).toString());
	}

	@Test
	void exportedUpperCaseEnumsBecomeIntegers() {
		// Two enum items differ in the case of their names and in whether a length is given; the
		// table L holds an enum on x.State.
		DynamicEntityMetaData meta = map("{'classId':'t','typeId':'order','typeDefine':{'tableName':'T','dcEntity':true},'items':["
				+ "{'gid':'1','name':'STATE','dataType':'enum','refTypeId':'x.State','mapName':'STATE'},"
				+ "{'gid':'2','name':'Kind','dataType':'enum','refTypeId':'x.Kind','length':2,'mapName':'KIND'},"
				+ "{'gid':'3','name':'L','dataType':'table','items':[{'gid':'4','parent':'3','name':'S','dataType':'enum','refTypeId':'x.State','mapName':'S'}]}]}");
		// STATE on x.State, with no length, becomes INTEGER 10; Kind, with length 2, becomes KIND
		// of type EnumType with length 2.
		assertEquals("{gid=ID INTEGER 0 0 null, STATE=DYNAMIC INTEGER 10 0 STATE, KIND=DYNAMIC EnumType 2 0 KIND}", props(meta).toString());
		// Index 2 is KIND, after gid and STATE; its enum implementation is its refTypeId.
		assertEquals("x.Kind", meta.getProps().get(2).getPropTypeEnumImpl());
		// The enum S inside the table also becomes INTEGER 10.
		assertEquals("DYNAMIC INTEGER 10 0 S", props(meta.getChilds().values().iterator().next()).get("S"));
	}

	@Test
	void eachTableIsMappedAsItsOwnEntityWithThePgidOnce() {
		GenDynamicEntityHbmResource resource = new GenDynamicEntityHbmResource();
		resource.setHbmEntity(map("{'classId':'t','typeId':'order','typeDefine':{'tableName':'T'},'items':["
				+ "{'gid':'5','name':'L','dataType':'table','items':[{'gid':'6','parent':'5','name':'OK','dataType':'boolean','mapName':'OK'}]}]}"));
		String xml = resource.toHbmXml();
		// Splitting on "<class " gives one more piece than there are matches, so 2 means two class
		// elements, the parent and the table L.
		assertEquals(2, xml.split("<class ").length - 1);
		// pgid is written to the XML once, although the child's properties list it twice.
		assertEquals(1, xml.split("name=\"pgid\"").length - 1);
		assertEquals(true, xml.contains("<class entity-name=\"dc_t_order.L\" table=\"T_L\">"));
		// A boolean item maps to the numeric_boolean type.
		assertEquals(true, xml.contains("<property name=\"OK\" column=\"OK\" type=\"numeric_boolean\"/>"));
		// A meta model with no classId, typeId or items maps to null.
		assertNull(map("{'typeDefine':{'tableName':'T'}}"));
	}
}
