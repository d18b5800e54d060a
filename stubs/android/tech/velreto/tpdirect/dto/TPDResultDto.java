package tech.velreto.tpdirect.dto;

import tech.velreto.tpdirect.constant.TPDResponseStatus;

/**
 * Stand-in for the card-payment SDK's check result (tech.velreto.tpdirect, not available as a
 * library): a result code with its message, successful only for TPDResponseStatus.SUCCESS.
 */
public class TPDResultDto {

    private final int resultCode;
    private final String message;

    public TPDResultDto(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return resultCode == TPDResponseStatus.SUCCESS.getStatus();
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
