/*
 * Starts the Spring Boot application, scanning components, JPA entities and repositories under the
 * whole com.syrotro package tree so beans from every module are found.
 */
package com.syrotro.necp;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * 启动类:扫描各部分的Bean、JPA实体与仓库
 */
@SpringBootApplication(scanBasePackages = "com.syrotro")
@EntityScan("com.syrotro")
@EnableJpaRepositories("com.syrotro")
public class NecpApplication {
	public static void main(String[] args) {
		SpringApplication.run(NecpApplication.class, args);
	}
}
