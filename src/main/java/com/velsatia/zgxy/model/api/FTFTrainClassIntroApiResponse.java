package com.velsatia.zgxy.model.api;

/**
 * Intro of a face-to-face training class. FTFTrainApiImpl parses into this class while
 * FTFTrainClassIntroActivity listens for a TrainClassIntroApiResponse, so it is one.
 */
public class FTFTrainClassIntroApiResponse extends TrainClassIntroApiResponse {
}
