/*
 * STAND-IN, not part of the program: answers for the design service ("dem"): the meta model of a class
 * and type, from the data file's "dem.metaModels".
 */
package com.syrotro.stubs;

import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class DemStub {
	private DemStub() {
	}

	static void register(StubServer server) {
		JSONArray metaModels = server.data("dem").getJSONArray("metaModels");
		// the meta model whose classId and typeId equal the parameters; none: 404
		server.handle("/necp/mapp/dem/genentity/design/service/metaModel/findMetaModel", (params, body) -> {
			List<JSONObject> found = StubServer.filter(metaModels, params);
			return found.isEmpty() || !params.containsKey("classId") || !params.containsKey("typeId") ? null : found.get(0);
		});
	}
}
