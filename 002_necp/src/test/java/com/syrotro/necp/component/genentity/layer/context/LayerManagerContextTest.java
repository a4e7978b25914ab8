package com.syrotro.necp.component.genentity.layer.context;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.component.genentity.layer.domain.model.LayerEntity;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.stubs.StubServer;

/** 分层取自设计服务（替身数据 stubs/data.json：0、1、2 层，3 层停用） */
class LayerManagerContextTest {

	/**
	 * Builds a layer entity with only an id and a level, the two values the arrangement reads.
	 */
	private static LayerEntity entity(String id, int level) {
		LayerEntity entity = new LayerEntity();
		entity.setLayerEntityId(id);
		entity.setLevel(level);
		return entity;
	}

	@Test
	void modelsAreArrangedByTheDesignServiceLayers() throws Exception {
		// Port 0 lets the system pick a free port; the gateway setting is then pointed at the port
		// the server actually got.
		HttpServer server = StubServer.start("../stubs/data.json", 0);
		ServerProps.setProperty(MappService.GATEWAY, "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			// f1 is at levels 0 and 2, f2 at level 1, f3 at level 3, which is stopped in the data,
			// and f4 at level -1, which is not a layer in the data.
			List<LayerEntity> arranged = new LayerManagerContext().arrangeLevelModels("default", Arrays.asList(
					entity("f2", 1), entity("f1", 0), entity("f1", 2), entity("f3", 3), entity("f4", -1)));
			List<String> ids = new ArrayList<String>();
			for (LayerEntity entity : arranged) {
				ids.add(entity.getLayerEntityId() + "@" + entity.getLevel());
			}
			// 按各Id出现的最低层排列，每个Id只留最高层的；停用层与没有的层去掉
			assertEquals(Arrays.asList("f1@2", "f2@1"), ids);
		} finally {
			// The server is stopped and the gateway cleared even when the assertion fails, so
			// other tests do not send requests to a dead port.
			server.stop(0);
			ServerProps.setProperty(MappService.GATEWAY, null);
		}
	}
}
