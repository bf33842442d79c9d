/*
 * Builds an Incidence from individual report values by calling its setters.
 */
package com.norletor.safetyhoc.domain;

import java.util.ArrayList;
import java.util.List;

public class ReportDetail extends Incidence {

    public ReportDetail(String id, String code, String reportedBy, String dateRegister, String state,
                        List<String> photos, String centerCode, String areaCode, String place,
                        String description, String eventType) {
        setmId(id);
        setmCode(code);
        setmReporter(reportedBy);
        setmDateRegister(dateRegister);
        setmState(state);
        // Copies the photos into a new ArrayList, so later changes to the caller's list do not
        // reach this object; a null list throws here.
        setmListPhotos(new ArrayList<>(photos));
        // The center code is stored as the unit and the area code as the area.
        setmUnit(centerCode);
        setmArea(areaCode);
        setmPlaceEvent(place);
        setmDescripition(description);
        setmTypeEvent(eventType);
    }
}
