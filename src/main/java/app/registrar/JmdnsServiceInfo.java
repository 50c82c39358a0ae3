package app.registrar;

/** The discovery manager as the explorers see it (androidx.fragment.app.g_2 implements it). */
public interface JmdnsServiceInfo {
}
