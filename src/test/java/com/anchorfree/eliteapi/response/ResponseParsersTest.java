/*
 * Feeds protobuf messages, built in memory and serialized, through the response parsers and checks
 * the data objects they return. Each success case sets responseStatus to the shared OK. The
 * failure case shows that a status with success false becomes a ResponseException carrying the
 * code and message, whatever else the message holds. Bytes that aren't a message end in
 * ProtobufParsingException.
 */
package com.anchorfree.eliteapi.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.Config;
import com.anchorfree.eliteapi.data.Product;
import com.anchorfree.eliteapi.data.SubscriptionPeriod;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.exceptions.ProtobufParsingException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.eliteapi.validation.PushTokenValidator;

import org.junit.Test;

import proto.api.GoogleSubscriptionOuterClass.GoogleSubscription;
import proto.api.KeyValueOuterClass.KeyValue;
import proto.api.PackageOuterClass.Package;
import proto.api.ResponseStatusOuterClass.ResponseStatus;
import proto.api.UserStatusOuterClass;
import proto.api.response.ConfigAndroidOuterClass.ConfigAndroid;
import proto.api.response.ConfigOuterClass;
import proto.api.response.PushTokenOuterClass;
import proto.api.response.SigninOuterClass;
import proto.api.response.StatusOuterClass;

public class ResponseParsersTest {
    /**
     * success true is all a status needs for the parsers to go on and read the payload.
     */
    private static final ResponseStatus OK = ResponseStatus.newBuilder().setSuccess(true).build();

    @Test
    public void statusBecomesUserWithPackagesAndExpiry() throws Exception {
        // An expiry one hour ahead, in whole seconds as the message carries it.
        long expirySeconds = System.currentTimeMillis() / 1000 + 3600;
        UserStatusOuterClass.UserStatus status = UserStatusOuterClass.UserStatus.newBuilder()
                .setLogin("a@b.c")
                .setDevicesMax(5)
                .setIsAnonymous(false)
                .addPackages(Package.newBuilder().setId(Package.Id.ELITE).setIsActive(true).setExpirationDate(expirySeconds))
                .setAndroidParams(UserStatusOuterClass.UserStatus.AndroidParams.newBuilder()
                        .addSubscriptions(GoogleSubscription.newBuilder().setStatus(4)))
                .build();
        byte[] bytes = StatusOuterClass.Status.newBuilder()
                .setResponseStatus(OK).setToken("tok").setWlId("wl").setUserStatus(status)
                .build().toByteArray();

        User user = new StatusParser().parse(bytes);

        assertEquals("tok", user.getToken());
        assertEquals("wl", user.getWhiteLabelId());
        UserStatus userStatus = user.getUserStatus();
        assertEquals("a@b.c", userStatus.getLogin());
        assertEquals(5, userStatus.getDevicesMax());
        assertFalse(userStatus.isAnonymous());
        // isElite follows from the active ELITE package.
        assertTrue(userStatus.isElite());
        // The parser turns seconds into milliseconds: an expiry of 3600 s reads back as 3 600 000
        // ms.
        assertEquals(expirySeconds * 1000L, userStatus.getEliteExpiration());
        assertTrue(userStatus.isOnHold());
        assertFalse(userStatus.isInGracePeriod());
        // The active ELITE package shows up in withActualPackages as elite.
        assertEquals("elite", userStatus.withActualPackages());
    }

    @Test
    public void configBecomesConfigWithProductsPopupAndExperiments() throws Exception {
        // A one-year subscription: DurationUnit.YEAR with one unit maps to
        // SubscriptionPeriod.YEAR.
        ConfigOuterClass.Config.Product product = ConfigOuterClass.Config.Product.newBuilder()
                .setId("elite_year").setVendorId(7).setType(ConfigOuterClass.Config.Product.Type.ELITE)
                .setPaymentType(ConfigOuterClass.Config.Product.PaymentType.SUBSCRIPTION)
                .setDurationUnit(ConfigOuterClass.Config.DurationUnit.YEAR).setDurationUnitsNum(1)
                .setPriceTotalRaw("39.99").setOldPriceTotalRaw("59.99").setTitle("Year")
                .build();
        byte[] bytes = ConfigOuterClass.Config.newBuilder()
                .setResponseStatus(OK)
                .addProducts(product)
                .setPaymentPopupGeneral(ConfigOuterClass.Config.PaymentPopup.newBuilder()
                        .setUrl("https://pay/").setWidth(300).setHeight(400).setCornersRadius(8)
                        .setType(ConfigOuterClass.Config.PaymentPopup.Type.PAGE))
                .setConfigAndroid(ConfigAndroid.newBuilder()
                        .addExperiments(KeyValue.newBuilder().setKey("flag").setValue("true")
                                .setDataType(KeyValue.DataType.BOOLEAN))
                        .addExperiments(KeyValue.newBuilder().setKey("name").setValue("x")
                                .setDataType(KeyValue.DataType.STRING)))
                .setCreditCardConfig(ConfigOuterClass.Config.CreditCardConfig.newBuilder()
                        .setFormType(ConfigOuterClass.Config.CreditCardConfig.FormType.SHORT_FORM))
                .setServer("srv")
                .build().toByteArray();

        Config config = new ConfigParser().parse(bytes);

        assertEquals(1, config.getProducts().size());
        Product parsed = config.getProducts().get(0);
        assertEquals("elite_year", parsed.getId());
        assertEquals(SubscriptionPeriod.YEAR, parsed.getDurationUnit());
        // Fields that have no getter checked here, such as the old price and the popup URL, are
        // checked through toString.
        assertTrue(parsed.toString().contains("oldPriceTotalRaw='59.99'"));
        assertTrue(config.toString().contains("url='https://pay/'"));
        // Each experiment keeps its data type: the BOOLEAN value true reads back through
        // getBoolean and the STRING value through getString; getting the defaults back would mean
        // the key was missing.
        assertTrue(config.getConfigAndroid().getExperiments().getBoolean("flag", false));
        assertEquals("x", config.getConfigAndroid().getExperiments().getString("name", ""));
        // The credit card form type SHORT_FORM maps to AddressFormat.SHORT_FORM.
        assertEquals(AddressFormat.SHORT_FORM, config.getCreditCardAddressFormat());
        assertEquals("srv", config.getServer());
    }

    @Test
    public void failedResponseStatusBecomesResponseException() throws Exception {
        // The token is set to show that it is ignored once success is false.
        byte[] bytes = SigninOuterClass.Signin.newBuilder()
                .setResponseStatus(ResponseStatus.newBuilder().setSuccess(false).setErrorCode(4).setErrorMessage("bad auth"))
                .setToken("ignored")
                .build().toByteArray();
        try {
            new SigninParser().parse(bytes);
            fail();
        } catch (ResponseException e) {
            assertEquals(4, e.getErrorCode());
            // The error message becomes the exception's message.
            assertEquals("bad auth", e.getLocalizedMessage());
        }
        // PushTokenValidator applies the same status check; with no error message set, the
        // exception's message is empty.
        byte[] pushBytes = PushTokenOuterClass.PushToken.newBuilder()
                .setResponseStatus(ResponseStatus.newBuilder().setSuccess(false).setErrorCode(2))
                .build().toByteArray();
        try {
            new PushTokenValidator().validate(pushBytes);
            fail();
        } catch (ResponseException e) {
            assertEquals(2, e.getErrorCode());
            assertEquals("", e.getLocalizedMessage());
        }
    }

    @Test(expected = ProtobufParsingException.class)
    public void bytesThatAreNoMessageFailParsing() throws Exception {
        // Two bytes that don't form a Signin message.
        new SigninParser().parse(new byte[]{(byte) 0xff, 0x01});
    }
}
