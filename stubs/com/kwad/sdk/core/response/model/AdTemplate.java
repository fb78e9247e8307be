package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: the template of a loaded ad with its ads' information. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
