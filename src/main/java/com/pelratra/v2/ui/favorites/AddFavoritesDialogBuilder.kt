package com.pelratra.v2.ui.favorites
