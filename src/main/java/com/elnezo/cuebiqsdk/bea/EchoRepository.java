package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.api.ElnezoAbstractRepository;
import com.elnezo.cuebiqsdk.api.EchoRequest;
import com.elnezo.cuebiqsdk.api.IElnezoAPIHelper;
import com.elnezo.cuebiqsdk.coverage.FlowInterface;
import com.elnezo.cuebiqsdk.model.wrapper.IpAddress;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.Utils;

import java.io.IOException;

public class EchoRepository extends ElnezoAbstractRepository<EchoRequest, IpAddress, String> {

    private final BeaSharedPref beaSharedPref;

    private FlowInterface<IpAddress, Void> flowInterface;

    public EchoRepository(IElnezoAPIHelper iElnezoAPIHelper, BeaSharedPref beaSharedPref) {
        super(iElnezoAPIHelper);
        this.beaSharedPref = beaSharedPref;
    }

    public EchoRequest createEchoRequest(String lookerHost) {
        return new EchoRequest(lookerHost);
    }

    @Override
    public IpAddress parseBodyToResponse(String body) {
        return Utils.GSON.fromJson(body, IpAddress.class);
    }

    public void executeCall(EchoRequest echoRequest, FlowInterface<IpAddress, Void> flowInterface) {
        ElnezoSDKImpl.log("EchoRepository -> execute echo API call");
        this.flowInterface = flowInterface;

        getApiHelper().executeCall(echoRequest, this);
    }

    @Override
    public void fail(IOException exception) {
        ElnezoSDKImpl.log("EchoRepository -> echo API call failed");
        flowInterface.notifyAPIResult(null, null);
    }

    @Override
    public void onError(int statusCode) {
        ElnezoSDKImpl.log("EchoRepository -> echo API call onError");
        flowInterface.notifyAPIResult(null, null);
    }

    @Override
    public void parsingResponseAndDeliverResults(String body) {
        TrackRequest trackRequest = beaSharedPref.retrieveRequest();

        try {
            IpAddress ipAddress = parseBodyToResponse(body);
            ElnezoSDKImpl.log("ElnezoSDK -> Echo response: " + ipAddress.getIpAddr());

            if (Utils.isIPv4(ipAddress.getIpAddr()))
                trackRequest.getInformation().getLast().setIpAddressV4(ipAddress.getIpAddr());
            else if (Utils.isIPv6(ipAddress.getIpAddr()))
                trackRequest.getInformation().getLast().setIpAddressV6(ipAddress.getIpAddr());
        } catch (Exception e) {
            e.printStackTrace();
        }

        beaSharedPref.persistRequest(trackRequest);
        flowInterface.notifyAPIResult(null, null);
    }

}
