package tech.velreto.tpdirect.api;

/**
 * Stand-in for the card-payment SDK's server choice (tech.velreto.tpdirect, not available as a
 * library). Only Production uses the production hosts; anything else goes to the sandbox.
 */
public enum TPDServerType {
    Sandbox,
    Production
}
