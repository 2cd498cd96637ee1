/*
 * Builds a custom event record from a name and four info strings and passes it to
 * BeaFlow.collectAndFlush, together with a location and a LocationDataProcessor made from the
 * stored Settings. When the caller gives no Location, the location manager is asked for one, and
 * the event is built only inside its callback. Otherwise the given Location is converted with
 * Geo.fromLocation and the event is sent at once. Exceptions from either path are swallowed rather
 * than rethrown.
 */
package com.elnezo.cuebiqsdk.customevent;

import android.location.Location;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.bea.BeaFlow;
import com.elnezo.cuebiqsdk.bea.LocationDataProcessor;
import com.elnezo.cuebiqsdk.locationhelper.IFusedLocationManager;
import com.elnezo.cuebiqsdk.locationhelper.LocationHelperCallback;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Event;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;

public class CustomEventManager {

  private final IFusedLocationManager locationManager;
  private final Settings settings;
  private final BeaFlow beaFlow;

  public CustomEventManager(Settings settings,
      IFusedLocationManager locationManager, BeaFlow beaFlow) {
    this.settings = settings;
    this.locationManager = locationManager;
    this.beaFlow = beaFlow;
  }

  /**
   * Takes beaFlow and settings as parameters instead of reading the fields, though both call sites
   * pass the fields. Any exception from building or flushing is printed and not rethrown, so
   * callers never see a failure.
   */
  private void gatherCustomEvent(final BeaFlow beaFlow, final Settings settings,
      final String eventName, final String eventInfo1, final String eventInfo2,
      final String eventInfo3, final String eventInfo4, Geo geo) {
    try {
      Event customEvent = new Event();
      customEvent.setName(eventName);
      customEvent.seteInfo1(eventInfo1);
      customEvent.seteInfo2(eventInfo2);
      customEvent.seteInfo3(eventInfo3);
      customEvent.seteInfo4(eventInfo4);

      beaFlow.collectAndFlush(geo, customEvent, new LocationDataProcessor(settings), settings);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void collectCustomEvents(final String eventName, final String eventInfo1,
      final String eventInfo2, final String eventInfo3, final String eventInfo4,
      Location location) {

    try {
      ElnezoSDKImpl.log("Custom Event -> Track custom event...");

      // Ask the location manager for a location when none is given
      if (location == null) {
        // The event is gathered only when onLocation is called, using whatever Geo the manager
        // supplies.
        locationManager.getLocation(settings, new LocationHelperCallback() {
          @Override
          public void onLocation(Geo geo) {
            gatherCustomEvent(beaFlow, settings, eventName, eventInfo1, eventInfo2, eventInfo3,
                eventInfo4, geo);
          }
        });
      } else {
        gatherCustomEvent(beaFlow, settings, eventName, eventInfo1, eventInfo2, eventInfo3,
            eventInfo4, Geo.fromLocation(location));
      }
    } catch (Throwable e) {
      // NOOP
    }
  }
}
