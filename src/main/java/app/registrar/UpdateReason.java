/*
 * Why a discovery callback fires: new endpoints, or a finished refresh.
 */
package app.registrar;

public enum UpdateReason {
  SERVICE_UPDATE,
  REFRESH_COMPLETE;
}
