/*
 * Boots the application on a random port with no licence stored, and checks the licence module end
 * to end. The startup checks leave the status outdated, the status and info endpoints answer
 * unlicensed, and registering by code or by uploaded file is refused. A store file that cannot be
 * rewritten keeps its old content. A static block points user.home and ecp.storage.path at a fresh
 * temp directory, so no existing licence is read and uploads stay inside it.
 */
package com.syrotro.necp.core.lic.checker.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.util.AppServerUtil;
import com.syrotro.necp.core.lic.cons.LicCon;
import com.syrotro.necp.core.lic.uitls.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 授权模块的各项工作，无授权：检测记为需授权，接口答未授权，注册被拒
 */
@SpringBootTest(classes = LicModuleTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = { "spring.application.name=necp", "server.error.include-message=always" })
class LicModuleTest {
    // Shared temp directory; tests look in it for leftover upload folders and put the store file
    // there.
    private static final File TMP;

    static {
        // Wrapping the checked exception makes a failed directory creation abort class loading.
        try {
            TMP = Files.createTempDirectory("lic-test").toFile();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // 授权存储(~/.T-Engine)和上传分块都放在临时目录
        System.setProperty("user.home", TMP.getPath());
        System.setProperty("ecp.storage.path", TMP.getPath());
    }

    // The test's own boot class, scanning beans, entities and repositories under com.syrotro.
    @SpringBootApplication(scanBasePackages = "com.syrotro")
    @EntityScan("com.syrotro")
    @EnableJpaRepositories("com.syrotro")
    static class App {
    }

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startChecksRunAtServletContextAndDatabaseReady() {
        // The embedded server is Tomcat, startup has finished, and with no licence the status is
        // LIC_CONFIG_OUTDATE.
        assertEquals(AppServerUtil.ServerType.TOMCAT, AppServerUtil.getAppServer().getServerType());
        assertTrue(LicBaseChecker.isFinishStarted());
        assertEquals(LicCon.LIC_CONFIG_OUTDATE, LicCheckStatus.getLicStatus());
    }

    @Test
    void statusAnswersUnlicensed() {
        JSONObject status = JSON.parseObject(rest.getForObject("/lic/status?lickey=k1", String.class));
        assertEquals("未授权", status.getString("licStatus"));
        assertEquals("necp", status.getString("serverName"));
    }

    @Test
    void infoAnswersUnlicensedWithRegisterUrlAndRunParams() {
        JSONObject info = JSON.parseObject(rest.getForObject("/lic/info?lickey=k1", String.class));
        assertEquals("未授权", info.getJSONObject("licInfo").getString("授权状态"));
        assertEquals("授权状态", info.getString("nofixedItem"));
        assertFalse(info.getString("macDes").isEmpty());
        // The register URL carries a des query parameter.
        assertTrue(info.getString("registerUrl").contains("&des="));
        assertEquals("TOMCAT", info.getJSONObject("runParam").getString("中间件"));
    }

    @Test
    @SuppressWarnings("rawtypes")
    void registerByCodeRefusesAMadeUpCode() {
        // A made-up code is answered with status 500. Its message reaches the body because
        // server.error.include-message is set to always.
        ResponseEntity<Map> answer = rest.postForEntity("/lic/registerByCode",
                JSON.parseObject("{\"lickey\":\"k1\",\"licCode\":\"10163132333435363738393031323334abc\"}"), Map.class);
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, answer.getStatusCode());
        assertEquals("授权码有误！", answer.getBody().get("message"));
    }

    @Test
    void registerByFileAssemblesTwoChunksThenRefuses() {
        byte[] code = "10163132333435363738393031323334abcdef".getBytes();
        // The first of two chunks returns no body. The second completes the file, which is then
        // refused with success 0, and the folder for idkey k2 is removed.
        assertNull(upload("k2", code, 0, 20));
        JSONObject answer = JSON.parseObject(upload("k2", code, 20, code.length));
        assertEquals(0, answer.getIntValue("success"));
        assertEquals("授权码有误！", answer.getString("message"));
        assertFalse(new File(TMP, "upload/k2").exists());
    }

    @Test
    void registerByFileWithoutAFileAnswersUploadError() {
        // A form with an idkey and a size but no file part gets the upload error message.
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("idkey", "k3");
        form.add("size", "1");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        JSONObject answer = JSON.parseObject(
                rest.postForObject("/lic/registerByFile", new HttpEntity<>(form, headers), String.class));
        assertEquals("上传有误！", answer.getString("message"));
    }

    @Test
    void aStoreThatCannotBeRewrittenIsKeptAsItWas() throws Exception {
        File store = new File(TMP, "broken.zip");
        Files.write(store.toPath(), "kept".getBytes());
        // The file holds plain text rather than a zip, so writeObjectToZip throws IOException, and
        // the old bytes must remain.
        assertThrows(IOException.class, () -> ZipUtil.writeObjectToZip("lic", "k4", store.getPath()));
        assertEquals("kept", new String(Files.readAllBytes(store.toPath())));
    }

    // Posts bytes [from, to) of code as chunk 0 when from is 0, otherwise as chunk 1 of 2, with
    // the full size. Overriding getFilename gives the part a file name, so Spring's form converter
    // sends it as a file.
    private String upload(String idkey, byte[] code, int from, int to) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("idkey", idkey);
        form.add("size", String.valueOf(code.length));
        form.add("chunk", String.valueOf(from == 0 ? 0 : 1));
        form.add("chunks", "2");
        form.add("file", new ByteArrayResource(Arrays.copyOfRange(code, from, to)) {
            @Override
            public String getFilename() {
                return "license.ecp";
            }
        });
        return rest.postForObject("/lic/registerByFile", form, String.class);
    }
}
