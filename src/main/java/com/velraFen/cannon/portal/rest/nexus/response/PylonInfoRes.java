package com.velraFen.cannon.portal.rest.nexus.response;

/**
 * One portal node of an activation result: its REST address and its RabbitMQ broker.
 */
public class PylonInfoRes {

    private String pylonURLPrefix;

    /**
     * All fields are Strings read as sent, so a missing one stays null.
     */
    private String rabbitMQHost;

    /**
     * A String, since it is written to the properties files as it is.
     */
    private String rabbitMQPort;

    /**
     * The user name arrives in plain text; only the password is encrypted.
     */
    private String rabbitMQUserName;

    /**
     * Encrypted with the public key the box sent, Base64 encoded; RSAUtil.decryptWithPrivateKey
     * reads it.
     */
    private String rabbitMQPassword;

    public String getPylonURLPrefix() {
        return pylonURLPrefix;
    }

    public void setPylonURLPrefix(String pylonURLPrefix) {
        this.pylonURLPrefix = pylonURLPrefix;
    }

    public String getRabbitMQHost() {
        return rabbitMQHost;
    }

    public void setRabbitMQHost(String rabbitMQHost) {
        this.rabbitMQHost = rabbitMQHost;
    }

    public String getRabbitMQPort() {
        return rabbitMQPort;
    }

    public void setRabbitMQPort(String rabbitMQPort) {
        this.rabbitMQPort = rabbitMQPort;
    }

    public String getRabbitMQUserName() {
        return rabbitMQUserName;
    }

    public void setRabbitMQUserName(String rabbitMQUserName) {
        this.rabbitMQUserName = rabbitMQUserName;
    }

    public String getRabbitMQPassword() {
        return rabbitMQPassword;
    }

    public void setRabbitMQPassword(String rabbitMQPassword) {
        this.rabbitMQPassword = rabbitMQPassword;
    }
}
