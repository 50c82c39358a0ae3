package app.registrar;

/** The discovery manager as the explorers see it (androidx.fragment.app.ExplorerManager implements it). */
public interface JmdnsServiceInfo {
}
