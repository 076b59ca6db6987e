package com.pelratra.v2.ui.epg
