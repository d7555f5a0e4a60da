package com.mivorio.dev257500.app393541;

// Marker interface.
public interface RefreshMarker {

}
