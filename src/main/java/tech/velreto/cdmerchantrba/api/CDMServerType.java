/*
 * Chooses the target server; it is stored as a boolean that is true only for Production.
 */
package tech.velreto.cdmerchantrba.api;

public enum CDMServerType {
    Sandbox,
    Production
}
