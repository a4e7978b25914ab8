/*
 * Decides whether the process runs in a Docker container with three checks in order, each tried
 * only when the earlier ones failed: a PID system property below 10, an existing /.dockerenv file,
 * or the word docker in /proc/1/cgroup. Each hit and the final verdict are logged.
 */
package com.syrotro.necp.core.lic.uitls;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Docker判断工具类
 * 
 *
 */
public final class DockerUtil {
  private static final Log LOGGER = LogFactory.getLog(DockerUtil.class);

  /**
   * 判断是否为Docker环境
   *
   * @return true为是
   */
  public static boolean isDocker() {
    boolean isDockerFlag = false;
    String pid = System.getProperty("PID");
    // 条件一：PID进程号小于10，则判定为容器
    if (!StringUtils.isBlank(pid)) {
      // A non-numeric PID value throws NumberFormatException out of this method, while a missing
      // or blank one skips this check.
      Long lpid = Long.valueOf(pid);
      if (lpid < MAX_DOCKER_PID) {
        isDockerFlag = true;
        LOGGER.info("当前进程ID：" + pid + ",小于10，则判断为容器!");
      }
    }
    // 条件二：存在文件/.dockerenv,则判定为容器
    if (!isDockerFlag) {
      File file = new File("/.dockerenv");
      if (file.exists()) {
        isDockerFlag = true;
        LOGGER.info("当前进程ID：" + pid + ",存在文件/.dockerenv,则判断为容器!");
      }
    }
    // 条件三：文件/proc/1/cgroup存在docker字符串,则判定为容器
    if (!isDockerFlag) {
      String content = StringUtils.EMPTY;
      try {
        // A read failure is logged and leaves content empty, so the substring check below is
        // false.
        content = FileUtils.readFileToString(new File("/proc/1/cgroup"), StandardCharsets.UTF_8.name());
      } catch (IOException e) {
        LOGGER.info("读取文件/proc/1/cgroup异常:" + e.getMessage());
      }
      if (content.contains("docker")) {
        isDockerFlag = true;
        LOGGER.info("当前进程ID：" + pid + ",文件/proc/1/cgroup存在docker字符串，则判断为容器!");
      }
    }
    // 输出最终判定结果
    LOGGER.info("当前进程ID：" + pid + ",是" + (isDockerFlag ? "Docker容器环境" : "物理机或虚拟机环境!"));
    return isDockerFlag;
  }

  /**
   * docker 中的进程pid最小一定是小于10的
   */
  public static final Long MAX_DOCKER_PID = 10L;
}
