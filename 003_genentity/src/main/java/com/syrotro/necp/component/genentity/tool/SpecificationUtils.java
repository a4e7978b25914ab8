/*
 * Builds Spring Data JPA Specifications that turn attribute names and values into Criteria API
 * predicates. It offers single equality, IN and escaped contains-style LIKE filters, plus a
 * list-driven builder that ANDs together conditions whose operator is a numeric code. Each method
 * returns an anonymous Specification that captures its arguments and builds its predicate only
 * when the query runs, so a bad attribute name or operator code fails at query time, not at
 * construction. The two escape helpers each pair with a LIKE escape character: escapeStr with
 * backslash in like, escapeLike with slash in the contains branch of toSpecification.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.service.tool.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.data.jpa.domain.Specification;

public class SpecificationUtils {
	
	/**
	 * Matches rows whose attribute prop equals value; prop must name an attribute of the root
	 * entity, or root.get fails when the query is built.
	 */
	public static <T> Specification<T> equal(String prop, Object value) {
		Specification<T> specification = new Specification<T>() {
			@Override
			public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query,
					CriteriaBuilder cb) {
				return cb.equal(root.get(prop), value);

			}
		};
		return specification;
	}
	
	/**
	 * Builds an IN predicate that tests the attribute prop against the given strings.
	 */
	public static <T> Specification<T> in(String prop, List<String> value) {
		Specification<T> specification = new Specification<T>() {
			@Override
			public Predicate toPredicate(Root<T> root,CriteriaQuery<?> query, CriteriaBuilder cb) {
		       return root.get(prop).in(value);
			}
		};
		return specification;
	}
	
	/**
	 * Matches rows where any of the attributes named in keys contains likeStr, with LIKE wildcards
	 * inside likeStr taken literally.
	 */
	public static <T> Specification<T> like(final String likeStr, final String... keys) {
		Specification<T> specification = new Specification<T>() {
			@Override
			public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				// A null or empty search term returns null rather than a predicate.
				if (StringUtil.isEmpty(likeStr)) {
					return null;
				}
				// Example: likeStr "5%_off" becomes "%5\%\_off%", so the percent sign and
				// underscore match themselves and the outer percent signs make it a contains
				// match.
				String searchExp = "%" + escapeStr(likeStr) + "%";
				Predicate[] predicates = new Predicate[keys.length];
				for (int i = 0,length = keys.length; i < length; i++) {
					Expression<String> keyExp = root.get(keys[i]);
					predicates[i] = cb.like(keyExp, searchExp,'\\');
				}
				// The per-key predicates are ORed, so a match in one attribute is enough.
				return cb.or(predicates);
			}
			
		};
		return specification;
	}
	
	/**
	 * Escapes text for a LIKE pattern whose escape character is backslash; null or empty input
	 * comes back unchanged.
	 */
	public static String escapeStr(String str) {
		if (StringUtil.isEmpty(str)) {
			return str;
		}
		// Backslashes are doubled first; if this ran later, it would also double the backslashes
		// that the next three replacements insert.
		String escaped = StringUtil.replaceAll(str, "\\", "\\\\");
		escaped = StringUtil.replaceAll(escaped, "/", "\\/");
		escaped = StringUtil.replaceAll(escaped, "%", "\\%");
		escaped = StringUtil.replaceAll(escaped, "_", "\\_");
		return escaped;
	}
	
	/**
	 * Escapes text for a LIKE pattern whose escape character is '/': the slash is doubled first
	 * for the same ordering reason, then % and _ get a slash prefix, e.g. "a_b/c" becomes
	 * "a/_b//c".
	 */
	public static String escapeLike(final String str) {
		if (StringUtil.isEmpty(str)) {
			return str;
		}
		String escaped = StringUtil.replaceAll(str, "/", "//");
		escaped = StringUtil.replaceAll(escaped, "%", "/%");
		escaped = StringUtil.replaceAll(escaped, "_", "/_");
		return escaped;
	}
	
	/**
     * 将所有的条件都组装到一个Specification，这里是采用and的关系
     * @param conditions
     * @return
     */
    public static <T> Specification<T> toSpecification(final List<ItemCondition> conditions){
    	// A null or empty list returns null instead of a specification.
    	if (CollectionUtils.isEmpty(conditions)) {
			return null;
		}
    	Specification<T> specification = new Specification<T>() {
			
			@Override
			public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> predicateList = new ArrayList<Predicate>();
				// Conditions are read in list order and each adds at most one predicate; an
				// operator code outside 0 to 7, or a comparison value that is not a String, Number
				// or Date, adds none.
				for (ItemCondition itemCondition :conditions) {
					String operator=itemCondition.getOperator();
					// The operator is a decimal code string: 0 equal, 1 not equal, 2 greater than,
					// 3 less than, 4 greater or equal, 5 less or equal, 6 contains, 7 IN; a null
					// or non-numeric code makes Integer.valueOf throw NumberFormatException when
					// the query is built.
					int val=Integer.valueOf(operator);
					if (0==val) {
						Expression<String> exp = root.get(itemCondition.getConditionField());
						Predicate predicate =cb.equal(exp, itemCondition.getValue());
						predicateList.add(predicate);
					} else if (1==val) {
						Expression<String> exp = root.get(itemCondition.getConditionField());
						Predicate predicate =cb.notEqual(exp, itemCondition.getValue());
						predicateList.add(predicate);
					}else if (2==val) {
						Object value=itemCondition.getValue();
						// For codes 2 to 5 the runtime type of the value picks the comparison:
						// Strings compare as text, Numbers use the numeric gt, lt, ge or le, and
						// Dates compare as dates.
						if (value instanceof String) {
							String str = (String) value;
							Expression<String> exp = root.get(itemCondition.getConditionField());
							// exp.as(String.class) types the attribute as String so the typed
							// comparison accepts it; the database then orders values as text, so
							// "10" sorts before "9".
							Predicate predicate =cb.greaterThan(exp.as(String.class), str);
							predicateList.add(predicate);
						}else if (value instanceof Number) {
							Number number = (Number) value;
							Expression<Number> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.gt(exp, number);
							predicateList.add(predicate);
						}else if (value instanceof Date) {
							Date date = (Date) value;
							Expression<Date> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.greaterThan(exp.as(Date.class), date);
							predicateList.add(predicate);
						}
					}else if (3==val) {
						Object value=itemCondition.getValue();
						if (value instanceof String) {
							String str = (String) value;
							Expression<String> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.lessThan(exp.as(String.class), str);
							predicateList.add(predicate);
						}else if (value instanceof Number) {
							Number number = (Number) value;
							Expression<Number> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.lt(exp, number);
							predicateList.add(predicate);
						}else if (value instanceof Date) {
							Date date = (Date) value;
							Expression<Date> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.lessThan(exp.as(Date.class), date);
							predicateList.add(predicate);
						}
					}else if (4==val) {
						Object value=itemCondition.getValue();
						if (value instanceof String) {
							String str = (String) value;
							Expression<String> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.greaterThanOrEqualTo(exp.as(String.class), str);
							predicateList.add(predicate);
						}else if (value instanceof Number) {
							Number number = (Number) value;
							Expression<Number> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.ge(exp, number);
							predicateList.add(predicate);
						}else if (value instanceof Date) {
							Date date = (Date) value;
							Expression<Date> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.greaterThanOrEqualTo(exp.as(Date.class), date);
							predicateList.add(predicate);
						}
					}else if (5==val) {
						Object value=itemCondition.getValue();
						if (value instanceof String) {
							String str = (String) value;
							Expression<String> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.lessThanOrEqualTo(exp.as(String.class), str);
							predicateList.add(predicate);
						}else if (value instanceof Number) {
							Number number = (Number) value;
							Expression<Number> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.le(exp, number);
							predicateList.add(predicate);
						}else if (value instanceof Date) {
							Date date = (Date) value;
							Expression<Date> exp = root.get(itemCondition.getConditionField());
							Predicate predicate =cb.lessThanOrEqualTo(exp.as(Date.class), date);
							predicateList.add(predicate);
						}
					}else if (6==val) {
						
						// The value must be a String, or the cast below throws ClassCastException.
						Expression<String> exp = root.get(itemCondition.getConditionField());
						// '/' is the escape character here, so the value is escaped the same way
						Predicate predicate =cb.like(exp,"%"+escapeLike((String)itemCondition.getValue())+"%",'/');
						predicateList.add(predicate);
					}else if (7==val) {
						
						Expression<String> exp = root.get(itemCondition.getConditionField());
						Predicate predicate =exp.in(itemCondition.getValue());
						predicateList.add(predicate);
					}
				}
				Predicate[] toArray = predicateList.toArray(new Predicate[predicateList.size()]);
				// query.where installs all collected predicates, joined with AND, as the query's
				// restriction, and getRestriction returns that conjunction as this specification's
				// predicate.
				return query.where(toArray).getRestriction();
			}
		};
		return specification;
    }
}
