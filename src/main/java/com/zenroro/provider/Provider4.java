package com.zenroro.provider;

import provider.BaseProvider;

public class Provider4 extends BaseProvider {
}
