/*
 * Declares create, remove, start, stop and restart for one container, each given a
 * BoxDockerContainerBean and returning a CommonResult. It also declares two calls that send
 * container information and performance to the portal.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.BoxDockerContainerBean;
import com.velraFen.cannon.model.CommonResult;

public interface DockerContainerService {

    CommonResult createDockerContainer(BoxDockerContainerBean boxDockerContainerBean);

    CommonResult removeDockerContainer(BoxDockerContainerBean boxDockerContainerBean);

    CommonResult startDockerContainer(BoxDockerContainerBean boxDockerContainerBean);

    CommonResult stopDockerContainer(BoxDockerContainerBean boxDockerContainerBean);

    CommonResult restartDockerContainer(BoxDockerContainerBean boxDockerContainerBean);

    /**
     * Both reporting calls return void, so the outcome is not handed back as a value.
     */
    void collectAndSendContainerInfoToPortal();

    void collectAndSendContainerPerformanceToPortal();

}
