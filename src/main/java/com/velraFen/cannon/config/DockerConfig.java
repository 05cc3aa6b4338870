/*
 * Builds the one Docker client bean that other beans inject, which reaches the Docker engine's
 * remote API over TCP on the loopback address through a Jersey-based executor.
 */
package com.velraFen.cannon.config;

import com.github.dockerjava.api.DockerClient;
import com.github.dockerjava.api.command.DockerCmdExecFactory;
import com.github.dockerjava.core.DockerClientBuilder;
import com.github.dockerjava.jaxrs.JerseyDockerCmdExecFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DockerConfig {

    /**
     * The timeouts are in milliseconds, so a read may take up to 10 s and a connect up to 1 s,
     * with at most 10 connections at once.
     */
    @Bean
    public DockerClient dockerClient() {
        //连接本地的 Docker 服务
        //定义一个 Docker-Java 的引擎，用于与 Docker 进行通信
        DockerCmdExecFactory dockerCmdExecFactory = new JerseyDockerCmdExecFactory()
                .withReadTimeout(10000)
                .withConnectTimeout(1000)
                .withMaxTotalConnections(10);

        return DockerClientBuilder.getInstance("tcp://127.0.0.1:2375")
                .withDockerCmdExecFactory(dockerCmdExecFactory)
                .build();
    }

}
