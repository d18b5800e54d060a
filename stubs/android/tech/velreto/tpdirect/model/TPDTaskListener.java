package tech.velreto.tpdirect.model;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/**
 * Stand-in for the card-payment SDK's response callback (tech.velreto.tpdirect, not available as a
 * library). HttpPostTask calls it on the main thread.
 */
public interface TPDTaskListener {

    /**
     * The whole server object, when its status is one of the task's success statuses.
     */
    void onTaskSuccess(JSONObject content, TPDAPIHelper.TPDAPI api);

    void onTaskFailed(int status, String msg, TPDAPIHelper.TPDAPI api);
}
