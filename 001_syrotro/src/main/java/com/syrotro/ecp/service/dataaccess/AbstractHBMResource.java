/*
 * Generates a Hibernate hbm.xml mapping as a string from the metadata returned by getHbmEntity.
 * toHbmXml writes the header and root element. appendClass then writes one class element per
 * entity: ID properties as id elements, the rest as property elements, then it recurses into the
 * child entities. appendProperty picks each column and Hibernate type, and esc escapes every
 * attribute value.
 */
package com.syrotro.ecp.service.dataaccess;

import com.syrotro.ecp.service.entity.DynamicEntityMetaData;
import com.syrotro.ecp.service.entity.PropertyDataTypeEnum;
import com.syrotro.ecp.service.entity.PropertyMetaData;
import com.syrotro.ecp.service.entity.PropertyTypeEnum;

import java.util.HashSet;
import java.util.Set;

/**
 * 动态实体的hbm资源：由DynamicEntityMetaData生成dynamic-map方式的hbm.xml（主表与各子表各一个class）
 */
public abstract class AbstractHBMResource {

	public abstract DynamicEntityMetaData getHbmEntity();

	public String toHbmXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
				.append("<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\" ")
				.append("\"http://www.hibernate.org/dtd/hibernate-mapping-3.0.dtd\">\n")
				.append("<hibernate-mapping auto-import=\"false\">\n");
		appendClass(xml, getHbmEntity());
		return xml.append("</hibernate-mapping>\n").toString();
	}

	private void appendClass(StringBuilder xml, DynamicEntityMetaData meta) {
		xml.append(" <class entity-name=\"").append(esc(meta.getEntityName()))
				.append("\" table=\"").append(esc(meta.getTableName())).append("\">\n");
		// Collects the names already mapped; a later property whose name was already seen is
		// skipped, so only its first occurrence is written.
		Set<String> names = new HashSet<String>();
		for (PropertyMetaData prop : meta.getProps()) {
			if (prop.getPropEnum() == PropertyTypeEnum.ID) {
				names.add(prop.getPropName());
				appendProperty(xml, "id", prop);
			}
		}
		for (PropertyMetaData prop : meta.getProps()) {
			// 外键与同名固定属性只映射一次
			if (prop.getPropEnum() != PropertyTypeEnum.ID && names.add(prop.getPropName())) {
				appendProperty(xml, "property", prop);
			}
		}
		xml.append(" </class>\n");
		if (meta.getChilds() != null) {
			for (DynamicEntityMetaData child : meta.getChilds().values()) {
				// Children become sibling class elements after the parent's closing tag, written
				// depth-first.
				appendClass(xml, child);
			}
		}
	}

	private void appendProperty(StringBuilder xml, String tag, PropertyMetaData prop) {
		// A null or blank column name falls back to the property name; a given column name is
		// trimmed.
		String column = prop.getColumnName() == null || prop.getColumnName().trim().isEmpty()
				? prop.getPropName() : prop.getColumnName().trim();
		xml.append("  <").append(tag).append(" name=\"").append(esc(prop.getPropName()))
				.append("\" column=\"").append(esc(column)).append('"');
		String enumClass = null;
		// A null data type is treated as STRING.
		switch (prop.getPropTypeEnum() == null ? PropertyDataTypeEnum.STRING : prop.getPropTypeEnum()) {
		case INTEGER:
			xml.append(" type=\"integer\"");
			break;
		case BIG_DECIMAL:
			xml.append(" type=\"big_decimal\"");
			if (!"id".equals(tag)) {
				// Precision defaults to 19 when no positive length is set; e.g. length 0 with
				// decimals 2 gives precision 19 and scale 2. Id elements get neither attribute.
				xml.append(" precision=\"").append(prop.getPropTypeLen() > 0 ? prop.getPropTypeLen() : 19)
						.append("\" scale=\"").append(prop.getPropTypeDec()).append('"');
			}
			break;
		case TEXT:
			xml.append(" type=\"text\"");
			break;
		case DATE:
			xml.append(" type=\"timestamp\"");
			break;
		case BOOLEAN:
			// 存为0/1，HQL中与'0'、'1'比较
			xml.append(" type=\"numeric_boolean\"");
			break;
		case EnumType:
			enumClass = enumClass(prop.getPropTypeEnumImpl());
			if (enumClass == null) {
				xml.append(" type=\"string\" length=\"").append(length(prop)).append('"');
			}
			break;
		default:
			xml.append(" type=\"string\" length=\"").append(length(prop)).append('"');
		}
		if (enumClass == null) {
			xml.append("/>\n");
		} else {
			// A resolvable enum class turns the element into an open tag with a nested EnumType
			// type element instead of a type attribute.
			xml.append("><type name=\"org.hibernate.type.EnumType\"><param name=\"enumClass\">")
					.append(esc(enumClass)).append("</param></type></").append(tag).append(">\n");
		}
	}

	private static int length(PropertyMetaData prop) {
		// String columns default to length 255.
		return prop.getPropTypeLen() > 0 ? prop.getPropTypeLen() : 255;
	}

	/** 枚举实现类存在且为Java枚举时按枚举映射，否则按字符串 */
	private static String enumClass(String name) {
		try {
			return name != null && Class.forName(name).isEnum() ? name : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static String esc(String s) {
		// The ampersand is replaced first so the entities added afterwards are not escaped again;
		// e.g. a"b becomes a&quot;b.
		return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
