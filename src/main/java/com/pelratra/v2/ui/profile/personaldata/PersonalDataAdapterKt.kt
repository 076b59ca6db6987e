package com.pelratra.v2.ui.profile.personaldata
