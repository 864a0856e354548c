package com.cyrovio.flowpay.api.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuctionFlowBaseTicketInfoTest {

    @Test
    public void anAuctionedTicketOpensAsATicketForSale() {
        AuctionFlowBaseTicketInfo auction = new AuctionFlowBaseTicketInfo();
        auction.setTicketNumber("T100");
        assertNull(AuctionFlowBaseTicketInfo.changeToTicketInfo(auction).getId());

        auction.setAuctionId("9");
        auction.setTicketCoin(50);
        auction.setGrantTimes(1);
        auction.setStartTime("1500000000000");
        auction.setExpireTime("2017-08-01 00:00:00");
        TicketInfo ticket = AuctionFlowBaseTicketInfo.changeToTicketInfo(auction);
        assertEquals("T100", ticket.getId());
        assertEquals(50, ticket.getCoin());
        assertEquals(1, ticket.getIsGrant());
        assertEquals(1, ticket.getForSell());
        assertTrue(ticket.getStartTime().matches("2017-07-1\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("2017-08-01 00:00:00", ticket.getTime());
    }
}
