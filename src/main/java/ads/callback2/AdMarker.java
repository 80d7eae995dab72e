package ads.callback2;

// Marker interface without members
public interface  AdMarker {}
